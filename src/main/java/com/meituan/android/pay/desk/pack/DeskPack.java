package com.meituan.android.pay.desk.pack;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.desk.component.data.DeskDataUtils;

/**
 * Builds a desk's parts on a verify page.
 */
public class DeskPack {

    /** The guide over the password: the payment that pays. */
    public View createGuideView(Fragment fragment, DeskData deskData) {
        TextView guide = new TextView(fragment.getContext());
        MTPayment payment = DeskDataUtils.getSelectedPayment(deskData);
        guide.setText(payment == null ? "" : payment.getName());
        return guide;
    }
}
