/*
 * Draws the trailing marker of a payment row from two inputs: whether the row is the selected
 * payment, and whether PaymentListUtils.canAddCard holds for the card. The three drawable ids are
 * fixed identically by every constructor and chosen between in updateStatus. For an unselected
 * row, isSupportedPayType decides whether any marker shows at all, by checking the card's pay type
 * against PayTypeConstants.SUPPORTED_PAY_TYPES.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.pay.common.payment.data.PayTypeConstants;
import com.meituan.android.pay.common.payment.utils.PaymentListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class MTHalfPagePaymentChangeStatusIcon extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, and set to the same ids by all three constructors, so they cannot change after
     * construction.
     */
    public final int invalidIconRes;
    public final int addCardIconRes;
    public final int selectedIconRes;


    public MTHalfPagePaymentChangeStatusIcon(Context context) {
        super(context);
        this.invalidIconRes = R.drawable.mpay__select_bank_dialog_add_card_invalid;
        this.addCardIconRes = R.drawable.mpay__select_bank_dialog_add_card;
        this.selectedIconRes = R.drawable.mpay__halfpage_bank_selected;
    }

    public MTHalfPagePaymentChangeStatusIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.invalidIconRes = R.drawable.mpay__select_bank_dialog_add_card_invalid;
        this.addCardIconRes = R.drawable.mpay__select_bank_dialog_add_card;
        this.selectedIconRes = R.drawable.mpay__halfpage_bank_selected;
    }

    public MTHalfPagePaymentChangeStatusIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.invalidIconRes = R.drawable.mpay__select_bank_dialog_add_card_invalid;
        this.addCardIconRes = R.drawable.mpay__select_bank_dialog_add_card;
        this.selectedIconRes = R.drawable.mpay__halfpage_bank_selected;
    }

    /**
     * Decision table: selected and cannot add a card shows the selected mark; selected and can add
     * a card stays invisible. Unselected with a supported pay type shows the add-card icon when
     * canAddCard holds, and the invalid add-card icon otherwise. Unselected with any other pay
     * type is invisible. INVISIBLE keeps the icon's space reserved.
     */
    public final void updateStatus(IBankcardData bankcardData, boolean isSelectedPayment) {
        // For the patch dispatch arrays the boolean is boxed as Byte 1 or 0; the local body uses
        // the boolean directly.
        if (!PatchProxy.isSupport(new Object[]{bankcardData, isSelectedPayment ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "a3537dcdecafa56c6ff00c7998173764", 4611686018427387904L)) {
            if (isSelectedPayment) {
                if (!PaymentListUtils.canAddCard(bankcardData)) {
                    this.setImageResource(this.selectedIconRes);
                    this.setVisibility(VISIBLE);
                } else {
                    this.setVisibility(INVISIBLE);
                }
            } else if (this.isSupportedPayType(bankcardData)) {
                this.setVisibility(VISIBLE);
                if (!PaymentListUtils.canAddCard(bankcardData)) {
                    this.setImageResource(this.invalidIconRes);
                } else {
                    this.setImageResource(this.addCardIconRes);
                }
            } else {
                this.setVisibility(INVISIBLE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{bankcardData, isSelectedPayment ? Byte.valueOf((byte) 1) : Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "a3537dcdecafa56c6ff00c7998173764");
        }
    }

    private boolean isSupportedPayType(IBankcardData bankcardData) {
        // Returns true only when the supported set contains the card's pay type string.
        if (!PatchProxy.isSupport(new Object[]{bankcardData}, this, changeQuickRedirect, false, "24bd9dc130033c071267b5e14f0a8f97", 4611686018427387904L)) {
            String payType = bankcardData.getPayType();
            return PayTypeConstants.SUPPORTED_PAY_TYPES.contains(payType);
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bankcardData}, this, changeQuickRedirect, false, "24bd9dc130033c071267b5e14f0a8f97");
        }
    }
}
