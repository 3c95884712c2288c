package com.dianping.titans.js;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dianping.titans.js.bridgeConfig.BridgeConfigGetter;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.NullJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The page's way to the bridges. The page calls
 * {@code window.KNBJsBridge.postMessage(method, argsJson, callbackId)}; the handler registered
 * under {@code method} runs on the main thread and its answer comes back to the page as
 * {@code window.KNBJsBridge_callback(callbackId, result)}.
 */
public class JsBridge {

    public static final String NAME = "KNBJsBridge";

    /** Answer of a sensitive bridge that BridgeConfig does not allow for the page. */
    public static final int ERR_NO_ACCESS = 403;

    private final JsHost host;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BaseJsHandler> handlers = new ArrayList<>();

    public JsBridge(JsHost host) {
        this.host = host;
    }

    /** Puts the bridge on the web view. */
    public void attach(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, NAME);
    }

    @JavascriptInterface
    public void postMessage(final String method, final String args, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(method, args, callbackId);
            }
        });
    }

    private void dispatch(String method, String args, String callbackId) {
        JsBean bean = new JsBean();
        bean.method = method;
        bean.args = args;
        bean.callbackId = callbackId;
        try {
            bean.argsJson = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            bean.argsJson = new JSONObject();
        }
        BaseJsHandler handler = JsHandlerFactory.createJsHandler(method);
        handler.setJsBean(bean);
        handler.setJsHost(host);
        if (!isAllowed(host.getUrl(), method)) {
            handler.jsCallbackError(ERR_NO_ACCESS, "no access to " + method + " from this page");
            return;
        }
        if (!handler.isApiSupported()) {
            handler = new NullJsHandler();
            handler.setJsBean(bean);
            handler.setJsHost(host);
        }
        handlers.add(handler);
        handler.exec();
    }

    /**
     * A bridge that BridgeConfig lists as sensitive may be called only from the pages (host and
     * path) that its TITANS list names for it.
     */
    public static boolean isAllowed(String url, String method) {
        BridgeConfigGetter config = BridgeConfigGetter.getInstance();
        if (!config.enableSecret() || !config.getBridges().contains(method)) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Map<String, List<String>> pages = config.getFrontConfig().get("TITANS");
        Uri uri = Uri.parse(url);
        List<String> allowed = pages == null ? null : pages.get(uri.getHost() + uri.getPath());
        return allowed != null && allowed.contains(method);
    }

    public void onPause() {
        for (BaseJsHandler handler : handlers) {
            handler.onPause();
        }
    }

    /** A screen that a bridge started has answered. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseJsHandler handler : new ArrayList<>(handlers)) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        for (BaseJsHandler handler : handlers) {
            handler.onDestroy();
        }
        handlers.clear();
    }
}
