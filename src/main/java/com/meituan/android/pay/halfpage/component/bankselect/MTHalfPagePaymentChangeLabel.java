/*
 * Fills the shared label container with the card's labels. They are shown only when the card's
 * status is 0 or 2 and the label list is non-empty; otherwise the container is removed from layout
 * with GONE.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.widgets.PayLabelContainer;
import com.meituan.robust.ChangeQuickRedirect;

public class MTHalfPagePaymentChangeLabel extends PayLabelContainer{

    public static ChangeQuickRedirect changeQuickRedirect;

    public MTHalfPagePaymentChangeLabel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * No null check on bankcardData, so the caller must pass a card. The labels are filled in
     * before the container becomes visible.
     */
    public void setIBankcardData(IBankcardData bankcardData) {
        int status = bankcardData.getStatus();
        boolean isBankEnable = status == 0 || status == 2;
        if (isBankEnable && !CollectionUtils.isEmpty(bankcardData.getLabels())) {
            this.showLabels(bankcardData.getLabels());
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }

    }
}
