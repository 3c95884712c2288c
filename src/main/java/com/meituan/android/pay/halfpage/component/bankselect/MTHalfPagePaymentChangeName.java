/*
 * Sets a payment's display text and its color. The color is black when the card's status is 0 or 2
 * and the disabled text color otherwise. The text is the card's name followed by its card-info
 * name extension, when one is present.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.pay.common.payment.data.IBankcardData;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public class MTHalfPagePaymentChangeName extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MTHalfPagePaymentChangeName(Context context) {
        super(context);
    }

    public MTHalfPagePaymentChangeName(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTHalfPagePaymentChangeName(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIBankcardData(IBankcardData bankcardData) {
        int status = bankcardData.getStatus();
        boolean isBankEnable = status == 0 || status == 2;
        if (isBankEnable) {
            this.setTextColor(this.getResources().getColor(R.color.mpay__black0));
        } else {
            this.setTextColor(this.getResources().getColor(R.color.paycommon__text_disable));
        }

        // Example: name "X" with extension "(1234)" shows "X(1234)"; the extension is appended
        // with no separator. A null name makes the StringBuilder constructor throw.
        StringBuilder name = new StringBuilder(bankcardData.getName());
        if (bankcardData.getCardInfo() != null && !TextUtils.isEmpty(bankcardData.getCardInfo().getNameExt())) {
            name.append(bankcardData.getCardInfo().getNameExt());
        }

        this.setText(name.toString());
    }
}
