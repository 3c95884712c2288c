/*
 * Shows a payment's logo, choosing the card Icon's enabled or disabled image URL by the card's
 * status. With no card or no icon it hides itself but keeps its space. Loading is delegated to
 * ImageLoadUtils, with the same default picture passed for both fallback drawable arguments.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.pay.common.promotion.bean.Icon;
import com.meituan.android.paycommon.lib.utils.ImageLoadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

public class MTHalfPagePaymentChangeIcon extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MTHalfPagePaymentChangeIcon(Context context) {
        super(context);
    }

    public MTHalfPagePaymentChangeIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTHalfPagePaymentChangeIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIBankcardData(IBankcardData bankcardData) {
        if (bankcardData != null && bankcardData.getIcon() != null) {
            this.setVisibility(View.VISIBLE);
            Icon icon = bankcardData.getIcon();
            // The enable check runs only after the null checks above, so checkIsEnablePayBank can
            // read the status without guarding.
            boolean enableStatus = this.checkIsEnablePayBank(bankcardData);
            if (enableStatus) {
                ImageLoadUtils.loadImage(icon.getEnable(), this, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
            } else {
                ImageLoadUtils.loadImage(icon.getDisable(), this, R.drawable.mpay__payment_default_pic, R.drawable.mpay__payment_default_pic);
            }

        } else {
            // INVISIBLE rather than GONE, so the space for the logo stays reserved.
            this.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Status 0 or 2 counts as enabled; any other value, such as 1 or 4, selects the disabled
     * image. The name and label views repeat the same rule inline.
     */
    private boolean checkIsEnablePayBank(IBankcardData bankcardData) {
        if (!PatchProxy.isSupport(new Object[]{bankcardData}, this, changeQuickRedirect, false, "4e82f9b9707236b7d9290f9df50a8e9b", 4611686018427387904L)) {
            int status = bankcardData.getStatus();
            return status == 0 || status == 2;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bankcardData}, this, changeQuickRedirect, false, "4e82f9b9707236b7d9290f9df50a8e9b");
        }
    }
}
