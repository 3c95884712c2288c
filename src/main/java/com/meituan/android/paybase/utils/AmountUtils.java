package com.meituan.android.paybase.utils;

public class AmountUtils {

    public static String formatAmount(double amount) {
        return MoneyUtils.format(amount);
    }
}
