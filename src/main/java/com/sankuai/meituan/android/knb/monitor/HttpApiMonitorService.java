/*
 * Keeps one shared HttpApiMonitorService on top of the superclass a. It is created lazily from a
 * Context and an app id, and it supplies a unionid from the KNBWebManager environment and a tunnel
 * number chosen by protocol. The first getInstance call fixes the app id: later calls return the
 * same object whatever id they pass, until releaseInstance clears it.
 */
package com.sankuai.meituan.android.knb.monitor;

import android.content.Context;

import com.dianping.monitor.impl.a;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;

public final class HttpApiMonitorService extends a {

    public final static int WEBVIEW_ERROR_OFFSET = -600;
    public final static int WEBVIEW_SSL_ERROR_OFFSET = -699;

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built object that
     * another thread has published.
     */
    public static volatile HttpApiMonitorService mInstance;

    /**
     * Only the one-argument getInstance reads this, so initAppId matters only before the instance
     * exists.
     */
    public static int meituanAppId = 10;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static HttpApiMonitorService getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "236284bb779b52bf41118d2e0e285573", 4611686018427387904L)) {
            return (HttpApiMonitorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "236284bb779b52bf41118d2e0e285573");
        }
        return getInstance(context, meituanAppId);
    }

    public static HttpApiMonitorService getInstance(Context context, int appId) {
        Object[] objArr = {context, new Integer(appId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "222c3f668996455e1e87a1e215fcf98f", 4611686018427387904L)) {
            return (HttpApiMonitorService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "222c3f668996455e1e87a1e215fcf98f");
        }
        if (mInstance == null) {
            synchronized (HttpApiMonitorService.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // each building an instance.
                if (mInstance == null) {
                    mInstance = new HttpApiMonitorService(context, appId);
                }
            }
        }
        return mInstance;
    }

    public static void initAppId(int appId) {
        meituanAppId = appId;
    }


    public static void releaseInstance() {
        mInstance = null;
    }

    @Override
    public final String getUnionid() {
        if (KNBWebManager.getEnvironment() != null) {
            return KNBWebManager.getEnvironment().getUUID();
        }
        return "";
    }

    public int getHttpTunnel(String protocol) {
        // Case is ignored: "https" gives 8, while "http", any other string and null all give 0.
        if ("http".equalsIgnoreCase(protocol)) {
            return 0;
        } else if ("https".equalsIgnoreCase(protocol)) {
            return 8;
        }
        return 0;
    }

    public HttpApiMonitorService(Context context, int appId) {
        super(context, appId);
    }
}
