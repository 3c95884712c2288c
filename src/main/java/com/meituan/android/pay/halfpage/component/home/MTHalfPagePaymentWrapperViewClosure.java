/*
 * Adapts the card payment view's CardPaymentListener callbacks onto the
 * MTHalfPagePaymentWrapperView held in ___target. onMTPaymentSelected makes the wrapper dispatch
 * its own stored payment, and onPaymentSelected forwards the given Payment to the wrapper's
 * listener. A PatchProxy patch can replace either method before its body runs.
 */
package com.meituan.android.pay.halfpage.component.home;

import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MTHalfPagePaymentWrapperViewClosure implements MTHalfPageCombinationMTCardPaymentView.CardPaymentListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MTHalfPagePaymentWrapperView ___target;

    public MTHalfPagePaymentWrapperViewClosure(final MTHalfPagePaymentWrapperView toView) {
        this.___target = toView;

    }

    @Override
    public final void onMTPaymentSelected() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "05384f69147f609b0b8f271b2103cd5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "05384f69147f609b0b8f271b2103cd5e");
            return;
        }
        // Goes through notifyCardPayment, which calls the wrapper's dispatchPayment. The wrapper's
        // payment field is what gets sent, not anything supplied by the card view.
        MTHalfPagePaymentWrapperView.notifyCardPayment(this.___target);
    }

    @Override
    public final void onPaymentSelected(final Payment payment) {
        Object[] params = new Object[]{payment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "713b4b72dd477652d4205f9a2be88020", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "713b4b72dd477652d4205f9a2be88020");
            return;
        }
        // The listener is read twice through the static getter; when none is set, the payment is
        // dropped.
        if (MTHalfPagePaymentWrapperView.getPaymentListener(this.___target) != null) {
            MTHalfPagePaymentWrapperView.getPaymentListener(this.___target).onPaymentSelected(payment);
        }
    }


}
