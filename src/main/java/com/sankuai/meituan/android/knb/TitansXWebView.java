package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dianping.titans.js.JsBridge;
import com.dianping.titans.js.JsHost;
import com.sankuai.meituan.android.knb.monitor.HttpApiMonitorService;
import com.sankuai.meituan.android.knb.proxy.AppMockManager;
import com.sankuai.titans.base.Titans;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListenerV2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The KNB web view: a system WebView with the JS bridge on it, whose page points go to the
 * Titans plugins and to its {@link OnWebClientListener}.
 */
public class TitansXWebView extends WebView implements JsHost {

    private final JsBridge bridge;
    private final List<ITitansPlugin> plugins = new ArrayList<>(Titans.plugins());
    private OnWebClientListener listener;

    public final ITitansContainerContext containerContext = new ITitansContainerContext() {
        @Override
        public ITitansContext getTitansContext() {
            return Titans.context();
        }
    };

    public final ITitansWebPageContext pageContext = new ITitansWebPageContext() {
        @Override
        public ITitansContainerContext getContainerContext() {
            return containerContext;
        }
    };

    public TitansXWebView(Context context) {
        super(context);
        getSettings().setDomStorageEnabled(true);
        bridge = new JsBridge(this);
        bridge.attach(this);
        setWebViewClient(new Client());
    }

    /** Adds a plugin for this web view only (a container's business plugin). */
    public void addPlugin(ITitansPlugin plugin) {
        plugins.add(plugin);
    }

    public List<ITitansPlugin> getPlugins() {
        return plugins;
    }

    public void setOnWebViewClientListener(OnWebClientListener listener) {
        this.listener = listener;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void loadJs(String js) {
        evaluateJavascript(js, null);
    }

    @Override
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bridge.onPause();
    }

    /** Hands a screen result to the page's bridges. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {
        bridge.onDestroy();
        super.destroy();
    }

    private final class Client extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (listener != null && listener.shouldOverrideUrlLoading(url)) {
                return true;
            }
            String scheme = request.getUrl().getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return false;
            }
            // another app's or the app's own scheme: open it as a screen
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (getActivity() == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            for (ITitansPlugin plugin : plugins) {
                IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
                if (lifeCycle != null) {
                    lifeCycle.onWebPageFinished(pageContext, url);
                }
            }
            if (listener != null) {
                listener.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                monitor(request.getUrl(), HttpApiMonitorService.WEBVIEW_ERROR_OFFSET + error.getErrorCode());
            }
            if (listener != null && request.isForMainFrame()) {
                listener.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            monitor(Uri.parse(error.getUrl()), HttpApiMonitorService.WEBVIEW_SSL_ERROR_OFFSET + error.getPrimaryError());
            if (listener != null) {
                listener.onReceivedSslError(handler, error);
            } else {
                handler.cancel();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (listener instanceof OnWebClientListenerV2) {
                ((OnWebClientListenerV2) listener).doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            for (ITitansPlugin plugin : plugins) {
                IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
                WebResourceResponse response = lifeCycle == null ? null : lifeCycle.onWebShouldInterceptRequest(pageContext, request);
                if (response != null) {
                    return response;
                }
            }
            if (AppMockManager.getInstance().enable()) {
                try {
                    return AppMockManager.getInstance().getProxyResponse(request);
                } catch (IOException e) {
                    Titans.serviceManager().getStatisticsService().reportClassError("TitansXWebView", "shouldInterceptRequest", e);
                }
            }
            return null;
        }

        /** Reports a failed load of the URL to the CAT monitor under the code. */
        private void monitor(Uri url, int code) {
            HttpApiMonitorService monitor = HttpApiMonitorService.getInstance(getContext().getApplicationContext(), HttpApiMonitorService.meituanAppId);
            monitor.pv(System.currentTimeMillis(), url.toString(), 0, monitor.getHttpTunnel(url.getScheme()), code, 0, 0, 0, null);
        }
    }
}
