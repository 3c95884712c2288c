/*
 * Shows the payment's total discount as one cell in the half-page sheet, by filling a reused
 * CellInfo and handing it to CellView.setCellInfo.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.halfpage.widget.CellView;
import com.meituan.android.pay.desk.component.discount.DiscountUtils;
import com.meituan.android.paybase.utils.AmountUtils;
import com.sankuai.youxuan.R;

public class MTHalfPageDiscountView extends CellView {
    /**
     * A single instance is reused across binds; every field bindDiscount touches is rewritten each
     * time.
     */
    public final CellInfo cellInfo = new CellInfo();

    public MTHalfPageDiscountView(Context context) {
        super(context);
    }

    public MTHalfPageDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTHalfPageDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MTHalfPageDiscountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void bindDiscount(MTPayment payment, int discountColor) {
        cellInfo.label = "";
        cellInfo.contentColor = discountColor;
        String yuanStr = AmountUtils.formatAmount(DiscountUtils.getTotalDiscount(payment).doubleValue());
        // The total is compared after formatting, so any amount that formats to 0.00 counts as no
        // discount. For example, a total that formats as 3.50 becomes a minus sign, the currency
        // symbol and 3.50.
        if (!TextUtils.equals("0.00", yuanStr)) {
            cellInfo.content = "-" + getResources().getString(R.string.mpay__rmb_symbol) + yuanStr;
        } else {
            // With no discount the cell shows a fixed prompt instead and resets contentColor to 0,
            // dropping the colour that was passed in.
            cellInfo.content = "点击选择更多优惠";
            cellInfo.contentColor = 0;
        }
        setCellInfo(cellInfo);
    }
}
