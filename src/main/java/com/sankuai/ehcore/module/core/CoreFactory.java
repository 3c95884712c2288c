package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.webkit.WebView;

import com.sankuai.ehcore.EHHelper;
import com.sankuai.ehcore.tools.ConfigStore;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The EH module of each open screen.
 */
public class CoreFactory {

    private static final Map<Activity, CoreModule> MODULES = new WeakHashMap<>();

    /** The screen's module; a screen that has none gets one with no rule. */
    public static synchronized CoreModule create(Activity activity) {
        CoreModule module = MODULES.get(activity);
        if (module == null) {
            module = new CoreModule(null, new ConfigStore());
            module.host = activity;
            MODULES.put(activity, module);
        }
        return module;
    }

    /** A module for a web view that already shows its page, under the rule of that page. */
    public static CoreModule createForWebView(WebView webView) {
        return new CoreModule(webView, EHHelper.storeFor(webView.getUrl()));
    }

    public static synchronized void bind(Activity activity, CoreModule module) {
        MODULES.put(activity, module);
    }

    public static synchronized void remove(Activity activity) {
        MODULES.remove(activity);
    }

    public static synchronized boolean hasModules() {
        return !MODULES.isEmpty();
    }
}
