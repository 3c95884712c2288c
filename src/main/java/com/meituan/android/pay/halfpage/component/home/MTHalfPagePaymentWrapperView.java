/*
 * Wraps one MTPayment in a FrameLayout and turns taps and card-payment callbacks into calls on a
 * PaymentListener. The static helpers, used by click handlers and by
 * MTHalfPagePaymentWrapperViewClosure, either forward to dispatchPayment or onRefresh, or expose
 * the listener. dispatchPayment sends the stored payment field to onMTPaymentSelected, and every
 * listener call is skipped while no listener is set. Two checks report state to callers: whether
 * the card payment view is ready and whether the payment is available.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.utils.PaymentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTHalfPagePaymentWrapperView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only consulted by isCardPaymentReady, and only when the payment is one the card view
     * supports.
     */
    public MTHalfPageCombinationMTCardPaymentView cardPaymentView;

    public PaymentListener paymentListener;    //支付方式监听

    /**
     * The payment forwarded by dispatchPayment. It is passed on as is, so a null here reaches the
     * listener as null.
     */
    public MTPayment payment;
    public PaymentWrapperUpdater paymentChecker;
    public PaymentHelper paymentHelper;

    public MTHalfPagePaymentWrapperView(@NonNull Context context) {
        super(context);
    }

    public MTHalfPagePaymentWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MTHalfPagePaymentWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MTHalfPagePaymentWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Click entry point. It goes through the patch check before dispatching, whereas
     * dispatchPaymentFromView and notifyCardPayment dispatch directly.
     */
    public static void onViewClick(MTHalfPagePaymentWrapperView view, View v) {
        Object[] params = {view, v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "174d521e6ee8b9b79caa8f42d3db0436",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "174d521e6ee8b9b79caa8f42d3db0436");
            return;
        }
        view.dispatchPayment();
    }

    public static void dispatchPaymentFromView(MTHalfPagePaymentWrapperView view) {
        view.dispatchPayment();
    }

    /**
     * Asks the listener to refresh and does nothing when no listener is set.
     */
    public static void notifyRefresh(MTHalfPagePaymentWrapperView view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "12380c304e2f59e46231b95e57f9a517",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "12380c304e2f59e46231b95e57f9a517");
            return;
        }
        if (view.paymentListener != null) {
            view.paymentListener.onRefresh();
        }
    }

    public static void notifyCardPayment(MTHalfPagePaymentWrapperView view) {
        view.dispatchPayment();
    }

    public static PaymentListener getPaymentListener(MTHalfPagePaymentWrapperView view) {
        return view.paymentListener;
    }

    /**
     * Every path that selects this wrapper's own payment ends here; the call to
     * onMTPaymentSelected is dropped while paymentListener is null.
     */
    private void dispatchPayment() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6f5e9a09d2698f0862507e2139502425",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6f5e9a09d2698f0862507e2139502425");
            return;
        }
        if (paymentListener != null) {
            paymentListener.onMTPaymentSelected(payment);
        }
    }

    public void setPaymentListener(PaymentListener paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * onMTPaymentSelected receives the wrapper's own payment, while onPaymentSelected carries a
     * Payment that the card payment view passes in through the closure.
     */
    interface PaymentListener {

        void onRefresh();

        void onPaymentSelected(Payment payment);

        void onMTPaymentSelected(MTPayment payment);
    }

    /**
     * Returns false for payments the card view does not support; otherwise the card view's own
     * readiness decides.
     */
    public final boolean isCardPaymentReady() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "39f31ef7cae12ee6af4ccce54e5531cd",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false,
                    "39f31ef7cae12ee6af4ccce54e5531cd");
        }
        if (MTHalfPageCombinationMTCardPaymentView.isSupportPayment(payment)) {
            return cardPaymentView.isReady();
        }
        return false;
    }

    /**
     * Availability is checked through PaymentUtils only for payments that PaymentWrapperUpdater
     * supports; all others report disabled.
     */
    public final boolean isPaymentEnabled() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d23be87c802b9952a6ff18f9c7469576",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, redirect, false,
                    "d23be87c802b9952a6ff18f9c7469576");
        }
        if (PaymentWrapperUpdater.isSupportPayment(payment)) {
            return PaymentUtils.isAvailable(payment);
        }
        return false;
    }
}
