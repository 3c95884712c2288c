/*
 * Builds the bottom confirm area of a half-page payment sheet as a vertical stack: a divider, then
 * an optional credit-pay or agreement block inserted under it, then the confirm button.
 * setMTPayment is the entry point. It picks at most one extra block for the payment, creates or
 * discards it, and rebinds the button's click handler and label. The label depends on whether the
 * payment is credit pay with a checked update agreement, and it is refreshed when the agreement
 * checkbox changes. Clicks go to the single registered OnConfirmButtonClickListener with the
 * payment that was bound last.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PayTypeUtils;
import com.meituan.android.pay.utils.PayUtils;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paybase.widgets.ProgressButton;
import com.meituan.android.paycommon.lib.config.MTPayProvider;
import com.meituan.android.paycommon.lib.utils.ResourceUtils;
import com.meituan.android.paycommon.lib.widgets.ViewClickListener;
import com.sankuai.youxuan.R;

public class MTHalfPageConfirmAreaView extends LinearLayout {

    /**
     * Created lazily by bindCreditPayView and set back to null when hidden, so null means the
     * block is not in the layout.
     */
    public HalfPageCreditPayView creditPayView;
    /**
     * Has the same lifecycle as creditPayView: it is non-null only while the agreement block is
     * attached.
     */
    public HalfPageAgreementView agreementView;

    public ProgressButton confirmButton;
    /**
     * Shared by both optional blocks; each hide method sets it GONE and each bind method sets it
     * VISIBLE.
     */
    public View divider;
    public OnConfirmButtonClickListener confirmButtonClickListener;

    public MTHalfPageConfirmAreaView(Context context) {
        super(context);
        initViews();
    }

    public MTHalfPageConfirmAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MTHalfPageConfirmAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = 21)
    public MTHalfPageConfirmAreaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // The divider is added first so it sits at child index 0; both bind methods depend on this
        // when they insert their block at index 1, just below it.
        divider = LayoutInflater.from(getContext()).inflate(R.layout.mpay__halfpage_divider, this, false);
        addView(divider);
        inflate(getContext(), R.layout.mpay__halfpage_confirm_button_view, this);

        confirmButton = (ProgressButton) findViewById(R.id.mpay__halfpage_confirm_button);
        // The background and text colour are overridden only when ResourceUtils returns a
        // non-negative id; otherwise the layout's own styling stays.
        int btnBackgroundResId = ResourceUtils.getResourceId(MTPayProvider.ResourceId.CASHIER__SUBBTN_BG);
        if (btnBackgroundResId >= 0) {
            confirmButton.setBackgroundResource(btnBackgroundResId);
        }
        int btnTextColorResId = ResourceUtils.getResourceId(MTPayProvider.ResourceId.CASHIER__SUBBTN_TEXT_COLOR);
        if (btnTextColorResId >= 0) {
            confirmButton.setTextColor(getResources().getColor(btnTextColorResId));
        }
    }

    //----------------------------------------------------------------
    // 数据绑定
    //----------------------------------------------------------------
    public void setMTPayment(final MTPayment payment) {
        // The branches are exclusive and checked in order, so credit pay wins over the agreement
        // when both apply. Each showing branch hides the other block before binding. Hiding sets
        // the divider GONE, so the bind call must come after it to make the divider visible again.
        if (PayUtils.shouldHideExtraViews(payment)) {
            hideAgreementView();
            hideCreditPayView();
        } else if (!PayUtils.isCreditPayViewDisabled() && HalfPageCreditPayView.shouldShow(payment)) {
            hideAgreementView();
            bindCreditPayView(payment);
        } else if (HalfPageAgreementView.shouldShow(payment)) {
            hideCreditPayView();
            bindAgreementView(payment);
        } else {
            hideCreditPayView();
            hideAgreementView();
        }
        // Runs in every branch, so the button always carries the latest payment and label.
        bindConfirmButton(payment);
    }

    private void bindConfirmButton(final MTPayment payment) {
        // The listener captures this payment, so a click reports whichever payment was bound last.
        confirmButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                notifyConfirm(MTHalfPageConfirmAreaView.this, payment);
            }
        });
        confirmButton.setText(
                getButtonText(payment, isAgreementChecked(payment)));
    }

    /**
     * True only for a credit pay type whose update agreement exists and is checked; a null
     * agreement counts as unchecked instead of throwing.
     */
    private boolean isAgreementChecked(MTPayment payment) {
        return PayTypeUtils.isCreditPay(payment.getPayType())
                && payment.getUpdateAgreement() != null
                && payment.getUpdateAgreement().isChecked();
    }

    private String getButtonText(MTPayment payment, boolean isAgreementChecked) {
        // Example: a credit-pay payment with a checked agreement uses the no-password button text,
        // and anything else uses the normal pay text. Either one falls back to the
        // mpay__pay_confirm string when it is null or empty.
        String buttonText = isAgreementChecked ? payment.getCreditPayNoPwdButonText() : payment.getPayButonText();
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = getContext().getResources().getString(R.string.mpay__pay_confirm);
        }
        return buttonText;
    }

    private void bindCreditPayView(MTPayment payment) {
        divider.setVisibility(VISIBLE);
        if (creditPayView == null) {
            creditPayView = new HalfPageCreditPayView(getContext());
            creditPayView.setPadding(0, DensityUtils.dip2px(getContext(), 15), 0, 0);
            // Index 1 places the block right after the divider and ahead of the button content.
            // The 15dp top padding is set only on creation, because the same view is reused on
            // later binds.
            addView(creditPayView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        creditPayView.setMTPayment(payment);
    }

    private void bindAgreementView(MTPayment payment) {
        divider.setVisibility(VISIBLE);
        if (agreementView == null) {
            agreementView = new HalfPageAgreementView(getContext());
            agreementView.setPadding(0, DensityUtils.dip2px(getContext(), 18), 0, 0);
            // Inserted at the same index 1 as the credit-pay block, with 18dp top padding applied
            // once when the view is created.
            addView(agreementView, 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The listener is replaced on every bind so it closes over the current payment.
        agreementView.setOnCheckedChangeListener((buttonView, isChecked) ->
                refreshConfirmButton(this, payment, buttonView, isChecked));
        agreementView.setMTPayment(payment);
    }

    /**
     * Ignores buttonView and isChecked and recomputes the label from isAgreementChecked(payment),
     * so the text follows the checked state held in the payment object.
     */
    private static void refreshConfirmButton(MTHalfPageConfirmAreaView view, MTPayment payment, CompoundButton buttonView, boolean isChecked) {
        view.confirmButton.setText(view.getButtonText(payment, view.isAgreementChecked(payment)));
    }

    //----------------------------------------------------------------
    // UI刷新
    //----------------------------------------------------------------
    private void hideAgreementView() {
        // Runs even when no block exists, so the divider is hidden every time this is called.
        divider.setVisibility(GONE);
        if (agreementView != null) {
            // release() runs before removal, and the field is nulled so the next bind builds a
            // fresh view.
            agreementView.release();
            removeView(agreementView);
            agreementView = null;
        }
    }

    private void hideCreditPayView() {
        divider.setVisibility(GONE);
        if (creditPayView != null) {
            creditPayView.release();
            removeView(creditPayView);
            creditPayView = null;
        }
    }

    //----------------------------------------------------------------
    // 通知上层点击事件
    //----------------------------------------------------------------
    public static void notifyConfirm(MTHalfPageConfirmAreaView view, MTPayment payment) {
        // A click is dropped when no listener is registered.
        if (view.confirmButtonClickListener != null) {
            view.confirmButtonClickListener.onConfirm(payment);
        }
    }

    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener confirmButtonClickListener) {
        this.confirmButtonClickListener = confirmButtonClickListener;
    }

    //----------------------------------------------------------------
    // 静态工具方法
    //----------------------------------------------------------------
    public static boolean isCreditPayOrAgreement(MTPayment payment) {
        // Checks only the two shouldShow tests, not the hide-extra-views or credit-pay-disabled
        // checks that setMTPayment applies first.
        return HalfPageCreditPayView.shouldShow(payment) || HalfPageAgreementView.shouldShow(payment);
    }

    public interface OnConfirmButtonClickListener {
        void onConfirm(MTPayment payment);
    }
}
