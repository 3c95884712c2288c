package com.meituan.android.pay.desk.payment.discount;

import android.text.TextUtils;

import com.meituan.android.pay.common.promotion.bean.PayLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The discount labels of a payment.
 */
public class DiscountUtils {

    public static final String TYPE_DISCOUNT = "discount";

    public static boolean matchesType(PayLabel label, String type) {
        return label != null && TextUtils.equals(label.getLabelType(), type);
    }

    /** The labels that take money off. */
    public static List<PayLabel> filterLabels(List<PayLabel> labels) {
        List<PayLabel> result = new ArrayList<>();
        if (labels != null) {
            for (PayLabel label : labels) {
                if (matchesType(label, TYPE_DISCOUNT)) {
                    result.add(label);
                }
            }
        }
        return result;
    }
}
