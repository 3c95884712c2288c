/*
 * Routes web-page deep links for two scheme prefixes to the enhanced web view when remote config
 * allows it. The handler reads the url query parameter of the intent. If a pending check passes or
 * a matching router rule enables routerV2, it rewrites the intent URI to the ehwebview path and
 * returns false without calling the base handler. Otherwise, and on any exception, it returns
 * whatever the base PageRouteHandler decides. The pending check needs checker config, an enabled
 * ab array and mode 1 before it asks the lifecycle manager.
 */
package com.sankuai.ehwebview.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.tools.EHLifecycleManager;
import com.sankuai.ehcore.util.AppUtils;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.ehcore.util.UrlUtils;
import com.sankuai.meituan.router.PageRouteHandler;

import java.util.Map;

public class EHPageRouterHandler extends PageRouteHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both prefixes are served, but the rewrite below always uses the imeituan scheme, whichever
     * prefix matched.
     */
    public final String[] schemes = new String[]{"imeituan://www.meituan.com/web", "meituanpayment://www.meituan.com/web"};

    @Override
    public final String[] getRouteHosts() {
        return this.schemes;
    }

    @Override
    public final boolean handleRoute(Context context, Intent intent, int requestCode, Bundle options) {
        // Robust hot-patch hook: when a patch exists for this method, the call is dispatched to it
        // and its result is returned instead.
        if (PatchProxy.isSupport(new Object[]{context, intent, Integer.valueOf(requestCode), options}, this, changeQuickRedirect, false, "6c5c85bc76898b385c6562096052d1bd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, intent, Integer.valueOf(requestCode), options}, this, changeQuickRedirect, false, "6c5c85bc76898b385c6562096052d1bd")).booleanValue();
        }
        try {
            // A missing data URI throws here and is caught below, which falls back to the base
            // handler. A missing url parameter gives null, which is passed on to checkRouterOpen.
            String url = intent.getData().getQueryParameter("url");
            // The || short-circuits, so router rules are consulted only when checkEHPending
            // returns false.
            if (checkEHPending() || checkRouterOpen(url)) {
                intent.setData(intent.getData().buildUpon().scheme("imeituan").authority("www.meituan.com").path("ehwebview").build());
                // The intent is changed in place, and the base handler is not called on this path.
                return false;
            }
            return super.handleRoute(context, intent, requestCode, options);
        } catch (Exception e) {
            // An exception from reading config or rebuilding the URI falls back to the default
            // routing.
            return super.handleRoute(context, intent, requestCode, options);
        }
    }

    private boolean checkEHPending() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b2a2bbb89a65ef76335d6be6c2c6501", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b2a2bbb89a65ef76335d6be6c2c6501")).booleanValue();
        }
        // Without checker config the pending check is off.
        if (HornConfig.getCheckerConfig() == null) {
            return false;
        }
        Map<String, JsonElement> configMap = JsonUtils.getMap(HornConfig.getCheckerConfig());
        // The ab array, read through AppUtils.isEnabled, decides whether the check applies to this
        // app.
        if (!AppUtils.isEnabled(JsonUtils.asArray(configMap.get("ab")))) {
            return false;
        }
        // A missing mode defaults to 1, and any other value turns the pending check off.
        if (JsonUtils.getInt(configMap.get("mode"), 1) != 1) {
            return false;
        }
        return EHLifecycleManager.getInstance().hasPending();
    }

    private boolean checkRouterOpen(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "cb2f5ece116ff4b199a2269241e503b1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "cb2f5ece116ff4b199a2269241e503b1")).booleanValue();
        }
        // Finds the router rule whose url field matches this url. A missing rule or one without
        // routerV2 means no rerouting.
        Map<String, JsonElement> rule = UrlUtils.findMatching(HornConfig.getRouterRules(), "url", url);
        if (rule == null || rule.get("routerV2") == null) {
            return false;
        }
        // The routerV2 value itself is the condition passed to AppUtils.isEnabled.
        return AppUtils.isEnabled(rule.get("routerV2"));
    }
}
