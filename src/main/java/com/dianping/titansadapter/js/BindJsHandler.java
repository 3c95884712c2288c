/*
 * Routes a bind call from JavaScript to the JSB performer registered with BridgeManager. The API
 * counts as supported only when a performer exists. The handler reports type 1 when that
 * performer's isCommonSupported(7) is true, and otherwise uses the parent's type. exec hands the
 * call arguments and this handler to the performer's bind. Each of the three methods first lets an
 * installed Robust patch take the call and return its value.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.apimodel.a;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BindJsHandler extends DelegatedJsHandler<a, Object> {
    // Robust hotfix hook; when a patch is installed, calls are dispatched to it
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isApiSupported() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "bf11a4a76af70307c76aca4350cfbcb8",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "bf11a4a76af70307c76aca4350cfbcb8");
        }

        if (BridgeManager.getJSBPerformer() != null) {
            return true;
        }

        return false;
    }

    @Override
    public int jsHandlerType() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "cff1621fbe879c8c8976e398b01130e6",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "cff1621fbe879c8c8976e398b01130e6")).intValue();
        }

        // The null test comes first, so the second getJSBPerformer call only runs when a performer
        // exists; a missing performer falls back to the parent type.
        if (BridgeManager.getJSBPerformer() == null || !BridgeManager.getJSBPerformer().isCommonSupported(7)) {
            return super.jsHandlerType();
        }

        return 1;
    }

    @Override
    public void exec() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "efa2a145652a9b396420bf2e05ab6d68",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "efa2a145652a9b396420bf2e05ab6d68");
            return;
        }

        // With no performer registered, exec returns without binding and sends no reply of its
        // own.
        if (BridgeManager.getJSBPerformer() != null) {
            BridgeManager.getJSBPerformer().bind(args(), this);
        }
    }
}
