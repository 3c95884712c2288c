package com.meituan.android.pay.desk.component.data;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.data.IDiscount;
import com.meituan.android.pay.common.payment.utils.PaymentListUtils;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.desk.component.bean.precomponent.CommonVerifyInfo;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.payment.discount.DiscountUtils;
import com.meituan.android.paybase.utils.CollectionUtils;

import java.util.List;

/**
 * Reads a cashier desk: its type, the half page's desk, the payment it pays with, its verify tip and discount.
 */
public class DeskDataUtils {

    /** The desk type of a prepay answer's card type. */
    public static int getDeskType(int cardType) {
        return cardType;
    }

    public static PreCashDesk getPreDesk(DeskData deskData) {
        return deskData != null && deskData.getDesk() instanceof PreCashDesk ? (PreCashDesk) deskData.getDesk() : null;
    }

    /** The payment the desk pays with: the one the prepay answer names, else its first usable one. */
    public static MTPayment getSelectedPayment(DeskData deskData) {
        PreCashDesk desk = getPreDesk(deskData);
        if (desk == null || desk.getWalletPaymentListPage() == null) {
            return null;
        }
        String key = deskData.bankInfo == null || deskData.bankInfo.getPayAroundParams() == null ? null
                : deskData.bankInfo.getPayAroundParams().get("pay_type_unique_key");
        return PaymentListUtils.findPayment(desk.getWalletPaymentListPage().getMtPaymentList(), key);
    }

    /** The tip of the desk's first verify page. */
    public static String getVerifyTip(Context context, DeskData deskData) {
        PreCashDesk desk = getPreDesk(deskData);
        if (desk == null || desk.getVerifyInfo() == null || CollectionUtils.isEmpty(desk.getVerifyInfo().getCommonVerifyInfoList())) {
            return null;
        }
        CommonVerifyInfo info = desk.getVerifyInfo().getCommonVerifyInfoList().get(0);
        return TextUtils.isEmpty(info.getPageTip()) ? null : info.getPageTip();
    }

    /** The discount label of the payment the half page's desk pays with by default. */
    public static PayLabel getDiscountLabel(IDiscount discount) {
        if (!(discount instanceof PreCashDesk) || ((PreCashDesk) discount).getWalletPaymentListPage() == null) {
            return null;
        }
        MTPayment payment = PaymentListUtils.findPayment(((PreCashDesk) discount).getWalletPaymentListPage().getMtPaymentList(), null);
        List<PayLabel> labels = payment == null ? null : DiscountUtils.filterLabels(payment.getLabels());
        return CollectionUtils.isEmpty(labels) ? null : labels.get(0);
    }

    public static String getDiscountNotice(IDiscount discount) {
        PayLabel label = getDiscountLabel(discount);
        return label == null ? null : label.getContent();
    }
}
