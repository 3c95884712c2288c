package com.meituan.android.common.dfingerprint.collection.utils;

public class StringUtils {
    public static String returnEmptyIfNull(String value) {
        return value == null ? "" : value;
    }

    public static String toString(Object value) {
        return String.valueOf(value);
    }

    /** A device value as the fingerprint's form holds it: "ret_null" when absent, without '=' and '&'. */
    public static String change(String value) {
        if (value == null || value.isEmpty()) {
            return "ret_null";
        }
        return value.replace("=", "").replace("&", "");
    }

    /** A 14-digit IMEI with its Luhn check digit appended. */
    public static String parse(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return digits + ((10 - sum % 10) % 10);
    }

    public static String bool2String(boolean value) {
        return value ? "1" : "0";
    }
}
