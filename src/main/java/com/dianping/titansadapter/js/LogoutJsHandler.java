/*
 * Clears WebView cookies and hands logout to the bridge performer; the handler reports itself
 * supported only when a performer exists.
 */
package com.dianping.titansadapter.js;

import android.os.Build;
import android.webkit.CookieManager;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.g;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public class LogoutJsHandler extends DelegatedJsHandler<JSONObject, g> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // With no performer, nothing is cleared and exec does nothing.
        if (BridgeManager.getJSBPerformer() != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            // API 21 added removeAllCookies and removeSessionCookies, which take callbacks; older
            // devices use the earlier methods.
            if(Build.VERSION.SDK_INT >= 21){
                cookieManager.removeAllCookies(null);
                cookieManager.removeSessionCookies(null);
            } else {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
            }

            // Cookies are already removed before the performer's logout runs, and the performer
            // receives this handler.
            BridgeManager.getJSBPerformer().logout(this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return BridgeManager.getJSBPerformer() != null;
    }

    @Override
    public int jsHandlerType() {
        // Returns 1 only when the performer reports support for 16; otherwise the parent class
        // decides.
        if (BridgeManager.getJSBPerformer() != null && BridgeManager.getJSBPerformer().isCommonSupported(16)) {
            return 1;
        }
        return super.jsHandlerType();
    }
}
