package com.meituan.android.paybase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /** The amount in yuan with two decimals. */
    public static String format(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
