package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titansadapter.TitansWebManager;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnAppendUAListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;

/**
 * The KNB web container that a screen or fragment hosts: a title bar over a {@link TitansXWebView},
 * driven by the host's life-cycle. The page is the {@code url} argument; {@code notitlebar=1}
 * hides the title bar.
 */
public class KNBWebCompat {

    /** Something that runs scripts in a page. */
    public interface WebHandler {
        void loadJs(String js);
    }

    /** The container's settings the host may change after it is created. */
    public final class WebSettings {

        public void invisibleTitleBar() {
            titleBarVisible = false;
            applyTitleBar();
        }

        public void visibleTitleBar() {
            titleBarVisible = true;
            applyTitleBar();
        }
    }

    private final WebSettings webSettings = new WebSettings();
    private Activity activity;
    private Bundle args;
    private TitansXWebView webView;
    private FrameLayout titleBarHost;
    private TextView titleView;
    private boolean titleBarVisible = true;
    private OnWebClientListener webClientListener;
    private OnAnalyzeParamsListener analyzeParamsListener;
    private OnAppendUAListener appendUAListener;

    public void onCreate(Activity activity, Bundle args) {
        this.activity = activity;
        this.args = args == null ? new Bundle() : args;
        if ("1".equals(this.args.getString("notitlebar"))) {
            titleBarVisible = false;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBarHost = new FrameLayout(activity);
        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleBarHost.addView(titleView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        root.addView(titleBarHost, new LinearLayout.LayoutParams(-1, height));
        webView = new TitansXWebView(activity);
        webView.setOnWebViewClientListener(webClientListener);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1));
        applyTitleBar();
        return root;
    }

    /** Tells the plugins the container is made and loads the page. */
    public void onActivityCreated(Bundle savedInstanceState) {
        for (ITitansPlugin plugin : webView.getPlugins()) {
            IContainerLifeCycle lifeCycle = plugin.getContainerLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onContainerCreated(webView.containerContext);
            }
        }
        String ua = TitansWebManager.ua();
        if (appendUAListener != null && !TextUtils.isEmpty(appendUAListener.onAppendUA())) {
            ua = ua + " " + appendUAListener.onAppendUA();
        }
        webView.getSettings().setUserAgentString(ua);
        if (savedInstanceState != null && webView.restoreState(savedInstanceState) != null) {
            return;
        }
        String url = EnvURLReplacer.replaceUrl(args.getString("url"));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (analyzeParamsListener != null) {
            url = analyzeParamsListener.appendAnalyzeParams(url);
        }
        webView.loadUrl(url);
    }

    /** Loads another page in the container. */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Adds a plugin for this container only. */
    public void addPlugin(ITitansPlugin plugin) {
        webView.addPlugin(plugin);
    }

    public void onStart() {
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
    }

    /** Goes back in the page's history, or closes the screen when there is none. */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    public View getTitleBarHost() {
        return titleBarHost;
    }

    public void setOnWebViewClientListener(OnWebClientListener listener) {
        webClientListener = listener;
        if (webView != null) {
            webView.setOnWebViewClientListener(listener);
        }
    }

    public void setOnAnalyzeParamsListener(OnAnalyzeParamsListener listener) {
        analyzeParamsListener = listener;
    }

    public void setOnAppendUAListener(OnAppendUAListener listener) {
        appendUAListener = listener;
    }

    private void applyTitleBar() {
        if (titleBarHost != null) {
            titleBarHost.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
        }
    }
}
