package com.meituan.android.paybase.utils;

import java.math.BigDecimal;

public class DecimalUtils {

    public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
        return a.subtract(b == null ? BigDecimal.ZERO : b);
    }

    public static int compare(double a, double b) {
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b));
    }
}
