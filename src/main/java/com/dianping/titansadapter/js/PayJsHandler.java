/*
 * Passes the payment arguments from the page to the bridge performer, and reports support and
 * handler type based on whether a performer exists. Each method first asks PatchProxy whether a
 * replacement is registered for its key. If one is, accessDispatch runs it and its result is
 * returned; otherwise the method body runs.
 */
package com.dianping.titansadapter.js;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.DelegatedJsHandler;
import com.dianping.titansmodel.apimodel.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayJsHandler extends DelegatedJsHandler<e, Object> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // The argument array is empty because exec takes no parameters.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "101b1d8e14b1aca2705305285e161301", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "101b1d8e14b1aca2705305285e161301");
        } else if (BridgeManager.getJSBPerformer() != null) {
            // args() supplies the payload, which is handed to the performer together with this
            // handler.
            BridgeManager.getJSBPerformer().pay(this.args(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        // A dispatched result is unboxed from Boolean; without a dispatch, the handler counts as
        // supported only when a performer exists.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6047f62ec0b9aba266cba78870399997", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6047f62ec0b9aba266cba78870399997")).booleanValue() : BridgeManager.getJSBPerformer() != null;
    }

    @Override
    public int jsHandlerType() {
        // Returns 1 only when a performer supports 17, otherwise 2; for example, having no
        // performer gives 2.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ac5855604df9a587bb9620211982851", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ac5855604df9a587bb9620211982851")).intValue() : (BridgeManager.getJSBPerformer() == null || !BridgeManager.getJSBPerformer().isCommonSupported(17)) ? 2 : 1;
    }
}
