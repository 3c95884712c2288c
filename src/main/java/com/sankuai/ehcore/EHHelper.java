package com.sankuai.ehcore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.module.core.CoreFactory;
import com.sankuai.ehcore.module.core.CoreModule;
import com.sankuai.ehcore.tools.ConfigStore;
import com.sankuai.ehcore.tools.EHLogger;
import com.sankuai.ehcore.util.UrlUtils;
import com.sankuai.meituan.android.knb.KNBWebCompat;

/**
 * EH ("enhanced H5") on a KNB page: the page's rule from Horn, its module, and its load times.
 */
public class EHHelper {

    /** The state of a page under the Horn rule that covers its URL (none: EH is off for it). */
    public static ConfigStore storeFor(String url) {
        ConfigStore store = new ConfigStore(UrlUtils.findMatching(HornConfig.getPageConfigs(), "url", url));
        store.currentUrl = url;
        return store;
    }

    /**
     * Puts the container's view into the layout and gives the screen its EH module for the URL,
     * whose page transitions move the view. Counts an EH page opened ("at_eh_open").
     */
    public static View wrapView(Activity activity, View view, KNBWebCompat webCompat, String url, ViewGroup layout) {
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CoreModule module = new CoreModule(view, storeFor(url));
        module.host = activity;
        CoreFactory.bind(activity, module);
        if (module.getStore().enabled) {
            ConfigStore.count("at_eh_open");
        }
        return layout;
    }

    /** A page starts loading: it is the screen's current URL from now. */
    public static void preparePage(Activity activity, KNBWebCompat webCompat) {
        ConfigStore store = CoreFactory.create(activity).getStore();
        store.currentUrl = webCompat.getWebView().getUrl();
        store.put("pageStart", System.currentTimeMillis());
    }

    /** A page has loaded: logs its load time. */
    public static void finishPage(Activity activity) {
        ConfigStore store = CoreFactory.create(activity).getStore();
        Object start = store.get("pageStart");
        EHLogger.logEvent("eh.page.finish", new EHLogger.EventBuilder().put("url", UrlUtils.stripQuery(store.currentUrl)).params,
                start instanceof Long ? System.currentTimeMillis() - (Long) start : null);
    }

    /** Drops a module made for a reused web view, with its screen. */
    public static void release(CoreModule module) {
        if (module != null && module.host != null) {
            CoreFactory.remove(module.host);
            module.host = null;
        }
    }
}
