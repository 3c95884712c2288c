/*
 * Builds one full-width, 65dp-tall row of the half-page payment list. It inflates a common layout,
 * finds five child views, and in bind hands a single IBankcardData to each of them. bind also
 * decides whether the row is selected, by comparing the card's pay-type unique key with the
 * selected pay type, and passes that flag only to the status icon. A click anywhere on the row
 * goes through the static onItemClick, which reports the most recently bound card to the
 * registered listener with a null Period. Until bind has run, a click reports a null card.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class MTHalfPagePaymentChangeCommonItemView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional listener; while it is null, row clicks do nothing.
     */
    public PaymentClickListener clickListener;
    public MTHalfPagePaymentChangeIcon icon;
    public MTHalfPagePaymentChangeStatusIcon statusIcon;
    public MTHalfPagePaymentChangeName name;
    public MTHalfPagePaymentChangeLabel label;
    public MTHalfPagePaymentChangeStatus status;
    /**
     * Last card passed to bind, handed to the listener on click; null before the first bind.
     */
    public IBankcardData bankcardData;

    public MTHalfPagePaymentChangeCommonItemView(Context context) {
        super(context);
        this.initViews();
    }

    public MTHalfPagePaymentChangeCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public MTHalfPagePaymentChangeCommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MTHalfPagePaymentChangeCommonItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initViews();
    }

    public void setOnPaymentClickListener(PaymentClickListener listener) {
        this.clickListener = listener;
    }

    private void initViews() {
        // Shared by every constructor; the layout params are set before inflating so the row asks
        // for full parent width and a fixed height of 65dp converted to pixels.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(
                this.getContext(), 65.0F));
        this.setLayoutParams(params);
        // Inflates with this row as parent and attaches the result, so the lookups below search
        // the inflated children; each cast assumes the layout declares that custom view type under
        // that id.
        inflate(this.getContext(), R.layout.mpay__halfpage_payment_change_item_common, this);
        this.icon = (MTHalfPagePaymentChangeIcon) this.findViewById(R.id.mpay_halfpage_payment_change_item_common_icon);
        this.name = (MTHalfPagePaymentChangeName) this.findViewById(R.id.mpay_halfpage_payment_change_item_common_name);
        this.statusIcon = (MTHalfPagePaymentChangeStatusIcon) this.findViewById(R.id.mpay_halfpage_payment_change_item_common_status_icon);
        this.label = (MTHalfPagePaymentChangeLabel) this.findViewById(R.id.mpay_halfpage_payment_change_item_common_label);
        this.status = (MTHalfPagePaymentChangeStatus) this.findViewById(R.id.mpay_halfpage_payment_change_item_common_status);
        this.setOnClickListener(v -> onItemClick(this, v));
    }

    public static void onItemClick(MTHalfPagePaymentChangeCommonItemView view, View v) {
        // When PatchProxy reports an active patch for this method, the call goes to accessDispatch
        // and the local body is skipped; otherwise the local body runs. The clicked view v is not
        // used by the local body.
        if (!PatchProxy.isSupport(new Object[]{view, v}, null, changeQuickRedirect, true, "27d57c8b90b1798a0f4a71133a7973f5", 4611686018427387904L)) {
            if (view.clickListener != null) {
                // The Period argument is always null from this row.
                view.clickListener.onPaymentClick(view.bankcardData, null);
            }

        } else {
            PatchProxy.accessDispatch(new Object[]{view, v}, null, changeQuickRedirect, true, "27d57c8b90b1798a0f4a71133a7973f5");
        }
    }

    public final void bind(IBankcardData bankcardData, String selectedPayType) {
        // The caller must pass a non-null card, because its unique key is read directly.
        // TextUtils.equals treats two nulls as equal, so a card with no unique key counts as
        // selected when selectedPayType is also null.
        if (!PatchProxy.isSupport(new Object[]{bankcardData, selectedPayType}, this, changeQuickRedirect, false, "cc64ed42f0a78189125d4a543b996d99", 4611686018427387904L)) {
            this.bankcardData = bankcardData;
            boolean isSelectedPayment = TextUtils.equals(bankcardData.getPayTypeUniqueKey(), selectedPayType);
            this.icon.setIBankcardData(bankcardData);
            this.statusIcon.updateStatus(bankcardData, isSelectedPayment);
            this.name.setIBankcardData(bankcardData);
            this.label.setIBankcardData(bankcardData);
            this.status.setIBankcardData(bankcardData);
        } else {
            PatchProxy.accessDispatch(new Object[]{bankcardData, selectedPayType}, this, changeQuickRedirect, false, "cc64ed42f0a78189125d4a543b996d99");
        }
    }

    /**
     * Callback for a chosen payment; period is null when raised from this row.
     */
    public interface PaymentClickListener {
        void onPaymentClick(IBankcardData bankcardData, Period period);
    }
}
