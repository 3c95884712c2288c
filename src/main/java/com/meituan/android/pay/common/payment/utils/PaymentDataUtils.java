package com.meituan.android.pay.common.payment.utils;

import java.util.HashMap;

/**
 * The parameters of the payment under way (its transmission parameters, the current URL and the like),
 * sent with the pay requests.
 */
public class PaymentDataUtils {

    private static final HashMap<String, String> DATA = new HashMap<>();

    /** The nb_source of the payment once read. */
    public static String cachedNbSource;

    public static String get(String key) {
        return DATA.get(key);
    }

    public static String getParam(String key) {
        return get(key);
    }

    public static void put(String key, String value) {
        DATA.put(key, value);
    }

    public static void save(String key, String value) {
        put(key, value);
    }

    public static HashMap<String, String> getAll() {
        return new HashMap<>(DATA);
    }
}
