/*
 * Builds and manages a vertical cashier payment area. It pushes PaymentData into nested
 * PaymentItem and DiscountItem children, creates third-party payment rows whose clicks go to a
 * ThirdPaymentClickListener, and creates a "more" row whose click animates a FoldableLayout open.
 * The folded flag is the shared state: it starts true, is cleared by the more-row click or by
 * clearFolded, and is saved with the view state so that onRestoreInstanceState can reopen the
 * tagged foldable areas. Many methods first ask PatchProxy whether a replacement is registered in
 * changeQuickRedirect; if one is, they dispatch to it and skip their own body. Listeners are
 * injected through the setters, and a null listener turns the matching dispatch into a no-op.
 */
package com.meituan.android.cashier.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.cashier.base.view.revision.RevisionPaymentView;
import com.meituan.android.cashier.common.CashierAnalyse;
import com.meituan.android.cashier.fragment.MTCashierRevisionFragment;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.cashier.retrofit.CashierRequestBuilder;
import com.meituan.android.pay.common.payment.bean.DeductSwitchDiscount;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.desk.pack.MTPaymentInnerClickListener;
import com.meituan.android.pay.desk.pack.MTPaymentPack;
import com.meituan.android.pay.desk.payment.DiscountItem;
import com.meituan.android.pay.desk.payment.PaymentItem;
import com.meituan.android.pay.desk.payment.discount.DiscountCalculator;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paycommon.lib.widgets.AClosure;
import com.meituan.android.paycommon.lib.widgets.BaseClickListener;
import com.meituan.android.paycommon.lib.widgets.FoldableLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class StandardCashierPaymentAreaView extends LinearLayout {

    /**
     * Redirect table read by the PatchProxy checks at the top of the patchable methods. When
     * isSupport matches, accessDispatch runs instead and the method returns early, or returns the
     * dispatched value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThirdPaymentClickListener thirdPaymentClickListener;
    public MTPaymentPack.OnMTPaymentClickListener mtPaymentClick;
    public MTPaymentInnerClickListener innerClick;
    /**
     * True until the area is expanded, either by the more-row click or by clearFolded. It is
     * persisted by onSaveInstanceState and drives the unfold pass in onRestoreInstanceState.
     */
    public boolean folded = true;

    /**
     * Used by StandardCashierPaymentAreaViewClosure to read innerClick at the moment each callback
     * fires, so a listener set after the closure is created is still reached.
     */
    public static MTPaymentInnerClickListener getInnerClick(StandardCashierPaymentAreaView view) {
        return view.innerClick;
    }

    /**
     * Sets folded to false whatever value is passed, and always returns false, so the next saved
     * state records the area as expanded.
     */
    public static boolean clearFolded(StandardCashierPaymentAreaView view, boolean value) {
        view.folded = false;
        return false;
    }

    public StandardCashierPaymentAreaView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public StandardCashierPaymentAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public StandardCashierPaymentAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Walks parent depth-first. Every PaymentItem gets the payment data, every DiscountItem gets a
     * discount computed for that payment, and other LinearLayouts are searched recursively.
     * Nesting of any depth inside LinearLayouts is therefore reached.
     */
    public void bindPayments(PaymentData paymentData, ViewGroup parent, Cashier cashier) {
        if (PatchProxy.isSupport(new Object[]{paymentData, parent, cashier}, this, changeQuickRedirect, false, "efb7a55c27701dbb1aeb85610044d9e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paymentData, parent, cashier}, this, changeQuickRedirect, false,
                    "efb7a55c27701dbb1aeb85610044d9e0");
            return;
        }

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The branches are tested in order, so a child that matches PaymentItem or
            // DiscountItem with non-null paymentData is bound and not descended into. With null
            // paymentData nothing is bound, but LinearLayout children are still visited.
            if (child instanceof PaymentItem && paymentData != null) {
                ((PaymentItem) child).bindPaymentData(paymentData);
            } else if (child instanceof DiscountItem && paymentData != null) {
                // Uses the cashier's total fee, the discount info that CashierRequestBuilder
                // extracts from cashier, and the payment data. Cashier is only read here, so it
                // may be null only when the tree has no DiscountItem.
                final DeductSwitchDiscount discount = DiscountCalculator
                        .getDeductSwitchDiscount(cashier.getTotalFee(), CashierRequestBuilder.getDiscountInfo(cashier), paymentData);
                ((DiscountItem) child)
                        .bindDiscount(discount);
            } else if (child instanceof LinearLayout) {
                // Recursing with this (LinearLayout) child as the new parent lets items inside
                // grouped sub-layouts receive the same data and cashier.
                bindPayments(paymentData, (LinearLayout) child, cashier);
            }
        }
    }

    /**
     * Static forwarder for MT payment clicks; it does nothing when no OnMTPaymentClickListener has
     * been set.
     */
    public static void dispatchMtPaymentClick(StandardCashierPaymentAreaView view, PaymentData paymentData) {
        if (PatchProxy.isSupport(new Object[]{view, paymentData}, null, changeQuickRedirect, true, "a143dafef0f0d48a7758d2287b4c287c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, paymentData}, null, changeQuickRedirect, true,
                    "a143dafef0f0d48a7758d2287b4c287c");
            return;
        }

        if (view.mtPaymentClick != null) {
            view.mtPaymentClick.onMTPaymentClick(paymentData);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state and the fold flag in one Bundle under fixed keys.
        // onRestoreInstanceState reads back exactly these keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable("StandardCashierPaymentAreaView_state", super.onSaveInstanceState());
        bundle.putBoolean("StandardCashierPaymentAreaView_fold_state", folded);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes state is the Bundle built by onSaveInstanceState. The superclass part
        // is restored first, and then the fold flag.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("StandardCashierPaymentAreaView_state"));
        folded = bundle.getBoolean("StandardCashierPaymentAreaView_fold_state");
        if (!folded) {// 恢复已展开的折叠区域
            // This patch check sits inside the branch. It only applies when an expanded area is
            // being restored, and folded has already been updated before any early return.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7190960cafb0410366852242f187d3dd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7190960cafb0410366852242f187d3dd");
                return;
            }

            // Direct children are matched by tag. A child tagged as the folded area must be a
            // FoldableLayout. For the third-pay area, only its last child is unfolded, and only if
            // that child is a FoldableLayout.
            for (int i = 0; i < getChildCount(); i++) {
                if (TextUtils.equals((CharSequence) getChildAt(i).getTag(), "standardcashier_tag_area_folded")) {
                    ((FoldableLayout) getChildAt(i)).unfold();
                } else if (TextUtils.equals((CharSequence) getChildAt(i).getTag(), "standardcashier_tag_area_third_pay")) {
                    ViewGroup thirdPayArea = (ViewGroup) getChildAt(i);
                    View childAt = thirdPayArea.getChildAt(thirdPayArea.getChildCount() - 1);
                    if (childAt instanceof FoldableLayout) {
                        ((FoldableLayout) childAt).unfold();
                    }
                }
            }
        }
    }

    /**
     * Turns off the divider under the last payment row inside a folded area's expanded content.
     * Null areas and areas without the folded tag are ignored.
     */
    public void hideFoldedDivider(ViewGroup foldedArea) {
        if (PatchProxy.isSupport(new Object[]{foldedArea}, this, changeQuickRedirect, false, "6886117253d5042d4f108b5a36513429", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{foldedArea}, this, changeQuickRedirect, false,
                    "6886117253d5042d4f108b5a36513429");
            return;
        }

        if (foldedArea == null) {
            return;
        }
        if (TextUtils.equals((CharSequence) foldedArea.getTag(), "standardcashier_tag_area_folded")) {
            // A view carrying the folded tag is expected to be a FoldableLayout whose extended
            // view is a ViewGroup.
            ViewGroup extendedView = (ViewGroup) ((FoldableLayout) foldedArea).getExtendedView();
            if (extendedView == null) {
                return;
            }
            // The last child of the extended view must be a RevisionPaymentView; it is the bottom
            // row, so its divider would otherwise sit at the edge of the area.
            RevisionPaymentView itemView = (RevisionPaymentView) extendedView.getChildAt(extendedView.getChildCount() - 1);
            itemView.setShowDivider(false);
            // Both the row's divider flag and the divider view itself are switched off, so the
            // line stays hidden even if only one of them is consulted.
            itemView.findViewById(R.id.mpay__payment_divider).setVisibility(GONE);
        }
    }

    /**
     * Same divider removal as hideFoldedDivider, but for the third-pay area, whose rows are its
     * direct children. Null or differently tagged views are ignored.
     */
    public void hideThirdPayDivider(ViewGroup thirdPayArea) {
        if (PatchProxy.isSupport(new Object[]{thirdPayArea}, this, changeQuickRedirect, false, "1d8f42e3a44eee439ab44a888dcace02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{thirdPayArea}, this, changeQuickRedirect, false,
                    "1d8f42e3a44eee439ab44a888dcace02");
            return;
        }

        if (thirdPayArea == null) {
            return;
        }
        if (TextUtils.equals((CharSequence) thirdPayArea.getTag(), "standardcashier_tag_area_third_pay")) {
            // The tagged view must be a LinearLayout, and its last child must be a
            // RevisionPaymentView.
            LinearLayout layout = (LinearLayout) thirdPayArea;
            RevisionPaymentView itemView = (RevisionPaymentView) layout.getChildAt(layout.getChildCount() - 1);
            itemView.setShowDivider(false);
            itemView.findViewById(R.id.mpay__payment_divider).setVisibility(GONE);
        }
    }

    /**
     * Creates one third-party payment row bound to payment. A click on it calls
     * dispatchThirdPaymentClick with the same payment object.
     */
    public RevisionPaymentView createPaymentView(CashierPayment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, false, "fe164794a1f453ba91db83800f62c292", 4611686018427387904L)) {
            return (RevisionPaymentView) PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, false, "fe164794a1f453ba91db83800f62c292");
        }

        RevisionPaymentView itemView = new RevisionPaymentView(getContext());
        itemView.setNoPromoInfo(payment.getNoPromoInfo());
        // Every row starts with a divider; hideThirdPayDivider later removes the divider from the
        // last row of the area.
        itemView.setShowDivider(true);
        itemView.bindPayment(payment);
        itemView.setOnClickListener(v -> dispatchThirdPaymentClick(this, payment, v));
        return itemView;
    }

    /**
     * Static forwarder to thirdPaymentClickListener; the clicked View is passed along only for the
     * patch dispatch, and the click is dropped when no listener is set.
     */
    public static void dispatchThirdPaymentClick(StandardCashierPaymentAreaView view, CashierPayment payment, View v) {
        if (PatchProxy.isSupport(new Object[]{view, payment, v}, null, changeQuickRedirect, true, "925b26fc8c42c536a451f5e2e2fbdda5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, payment, v}, null, changeQuickRedirect, true,
                    "925b26fc8c42c536a451f5e2e2fbdda5");
            return;
        }

        if (view.thirdPaymentClickListener != null) {
            view.thirdPaymentClickListener.onPaymentClick(payment);
        }
    }

    /**
     * Builds the "more payments" row. Clicking it marks the area expanded, logs two analytics
     * events, and animates foldedView from its folded height to its unfolded height over 200 ms.
     * useForUnfolded only changes the row's text and arrow placement.
     */
    public View createMoreView(final MTCashierRevisionFragment fragment, final FoldableLayout foldedView, boolean useForUnfolded) {
        if (PatchProxy.isSupport(new Object[]{fragment, foldedView, useForUnfolded ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "dd1f3c5e3674e47d51571101efdae31b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{fragment, foldedView, useForUnfolded ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "dd1f3c5e3674e47d51571101efdae31b");
        }
        // Inflated with a null root, so the returned view has no layout params from a parent yet;
        // the caller attaches it.
        View more = LayoutInflater.from(getContext()).inflate(R.layout.cashier__payment_more_view, null);
        final TextView payText = (TextView) more.findViewById(R.id.cashier_more_payment);
        final ImageView arrowView = (ImageView) more.findViewById(R.id.cashier_more_arrow);
        more.setOnClickListener(new BaseClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewClick(View v) {
                // Set before the animation starts, so a state save taken mid-animation already
                // records the area as expanded.
                folded = false;
                AnalyseUtils.logEvent("b_zP3hQ", "点击更多支付方式", new AnalyseUtils.Builder().put("IS_BOTTOM", "TRUE").params, AnalyseUtils.EventType.CLICK, -1);
                CashierAnalyse.logClickEvent(fragment.getCid(), "b_v6xIt", new AnalyseUtils.CommonParamsBuilder().withDefaults().params);
                final FoldableLayout target = foldedView;
                // Disables scrolling of the fragment's MTCashierScrollView for the animation and
                // re-enables it at the end. The fragment view and the scroll view are each
                // null-checked, because the fragment may have no view by then.
                AnimatorListenerAdapter scrollLockListener = new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (fragment.getView() != null) {
                            MTCashierScrollView scrollView = (MTCashierScrollView) fragment.getView().findViewById(R.id.cashier_scroll_layout);
                            if (scrollView != null) {
                                scrollView.setScrollable(false);
                            }
                        }
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (fragment.getView() != null) {
                            MTCashierScrollView scrollView = (MTCashierScrollView) fragment.getView().findViewById(R.id.cashier_scroll_layout);
                            if (scrollView != null) {
                                scrollView.setScrollable(true);
                            }
                        }
                    }
                };
                // 以动画方式展开折叠区域
                Object[] unfoldArgs = {200, scrollLockListener};
                // This is the FoldableLayout unfold routine written out here. It first offers the
                // call to FoldableLayout's own patch redirect and stops if that redirect takes it.
                ChangeQuickRedirect foldRedirect = FoldableLayout.changeQuickRedirect;
                if (PatchProxy.isSupport(unfoldArgs, target, foldRedirect, false, "584387727ff656937c96c281334ba8d4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(unfoldArgs, target, foldRedirect, false, "584387727ff656937c96c281334ba8d4");
                    return;
                }
                // Only acts while the target is still folded, so repeated clicks do not restart
                // the animation.
                if (!target.unfolded) {
                    target.unfolded = true;
                    if (target.foldAnimator != null) {
                        // An animator still running on the target is cancelled, so two animators
                        // never write the height at the same time.
                        target.foldAnimator.cancel();
                    }
                    // Worked example: if the folded content measures 120 px and the unfolded
                    // content measures 480 px, the animator emits integers from 120 to 480 over
                    // 200 ms.
                    int startHeight = target.measureHeight(target.foldedContent);
                    int endHeight = target.measureHeight(target.unfoldedContent);
                    ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
                    final ViewGroup.LayoutParams targetParams = target.getLayoutParams();
                    // Each frame writes the current value into the target's height and reassigns
                    // the params so that a new layout pass picks it up.
                    animator.addUpdateListener(animation -> {
                        targetParams.height = (Integer) animation.getAnimatedValue();
                        target.setLayoutParams(targetParams);
                    });
                    // The scroll-lock listener is not added to the animator directly. It is handed
                    // to AClosure together with the target, its params and both heights.
                    animator.addListener(new AClosure(target, targetParams, startHeight, scrollLockListener, endHeight));
                    animator.setDuration(200L);
                    animator.start();
                    // Stored so that a later fold or unfold can cancel this animator.
                    target.foldAnimator = animator;
                }
            }
        });
        // The cast requires the arrow's parent in cashier__payment_more_view to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // In the unfolded variant the text changes to a 16 sp label (setTextSize with one argument
        // uses sp) and the arrow moves to the right edge. Otherwise the arrow sits just right of
        // the text.
        if (useForUnfolded) {
            payText.setText(getContext().getString(R.string.cashier__unfold_mt_more_payment2));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            payText.setTextSize(16);
            payText.setTextColor(getResources().getColor(R.color.cashier__black6));
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.cashier_more_payment);
        }
        return more;
    }

    /**
     * Nullable; null makes third-party row clicks do nothing.
     */
    public void setOnThirdPaymentClickListener(@Nullable ThirdPaymentClickListener thirdPaymentClickListener) {
        this.thirdPaymentClickListener = thirdPaymentClickListener;
    }

    public void setOnMTPaymentClick(MTPaymentPack.OnMTPaymentClickListener click) {
        this.mtPaymentClick = click;
    }

    /**
     * Read at call time by StandardCashierPaymentAreaViewClosure through getInnerClick.
     */
    public void setMTPaymentInnerClick(MTPaymentInnerClickListener click) {
        this.innerClick = click;
    }

    /**
     * Receives the CashierPayment bound to the clicked third-party row.
     */
    public interface ThirdPaymentClickListener {
        void onPaymentClick(CashierPayment payment);
    }
}
