/*
 * Forwards each MTPaymentInnerClickListener callback from payment views to the innerClick listener
 * of the host StandardCashierPaymentAreaView. Every callback first lets PatchProxy dispatch to a
 * registered replacement and return. Otherwise it looks up innerClick through getInnerClick at the
 * moment of the call, forwards the same arguments, and drops the event when no listener is set.
 */
package com.meituan.android.cashier.widget;

import android.view.View;
import android.widget.CompoundButton;

import com.meituan.android.pay.desk.pack.MTPaymentInnerClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StandardCashierPaymentAreaViewClosure implements MTPaymentInnerClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction, and never null in normal use, because each callback dereferences it
     * through getInnerClick.
     */
    public final StandardCashierPaymentAreaView hostView;

    public StandardCashierPaymentAreaViewClosure(StandardCashierPaymentAreaView hostView) {
        this.hostView = hostView;
    }

    @Override
    public final void onItemClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "be9c749e9f75e816cb7f08a1308cae53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "be9c749e9f75e816cb7f08a1308cae53");
            return;
        }

        // The listener is fetched fresh on each event, so replacing or clearing it with
        // setMTPaymentInnerClick takes effect for the very next click without rebuilding this
        // closure.
        if (StandardCashierPaymentAreaView.getInnerClick(hostView) != null)
            StandardCashierPaymentAreaView.getInnerClick(hostView).onItemClick(view);
    }

    @Override
    public final void onDetailClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "dd8374693565203bf90cb9207dc454fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "dd8374693565203bf90cb9207dc454fb");
            return;
        }

        if (StandardCashierPaymentAreaView.getInnerClick(hostView) != null)
            StandardCashierPaymentAreaView.getInnerClick(hostView).onDetailClick(view);
    }

    @Override
    public final void onTipClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b4fb0076bd2211dcc97b21c556832c7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b4fb0076bd2211dcc97b21c556832c7a");
            return;
        }

        if (StandardCashierPaymentAreaView.getInnerClick(hostView) != null)
            StandardCashierPaymentAreaView.getInnerClick(hostView).onTipClick(view);
    }

    /**
     * onRefresh takes no view, so both the patch dispatch and the forward are called with no
     * arguments.
     */
    @Override
    public final void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3783fddc62ecca64f210fa068e8f7250", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3783fddc62ecca64f210fa068e8f7250");
            return;
        }

        if (StandardCashierPaymentAreaView.getInnerClick(hostView) != null)
            StandardCashierPaymentAreaView.getInnerClick(hostView).onRefresh();
    }

    @Override
    public final void onCheckedChanged(View view, CompoundButton button, boolean checked) {
        // The boolean is packed as a byte, 1 for checked and 0 for not, for the patch dispatch.
        // The original boolean is what gets forwarded.
        if (PatchProxy.isSupport(new Object[]{view, button, checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f815903c794e648b668804a0d5e17258", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, button, checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f815903c794e648b668804a0d5e17258");
            return;
        }

        if (StandardCashierPaymentAreaView.getInnerClick(hostView) != null)
            StandardCashierPaymentAreaView.getInnerClick(hostView).onCheckedChanged(view, button, checked);
    }

    @Override
    public final void onSubCheckedChanged(View view, CompoundButton button, boolean checked) {
        // Same forwarding as onCheckedChanged, but for a nested sub-option's checkbox, with the
        // same byte packing for the patch check.
        if (PatchProxy.isSupport(new Object[]{view, button, checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a1094b2c3658719ccd8955576fb354fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, button, checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a1094b2c3658719ccd8955576fb354fa");
            return;
        }

        if (StandardCashierPaymentAreaView.getInnerClick(hostView) != null)
            StandardCashierPaymentAreaView.getInnerClick(hostView).onSubCheckedChanged(view, button, checked);
    }

}
