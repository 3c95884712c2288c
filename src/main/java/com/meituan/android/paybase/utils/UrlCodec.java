package com.meituan.android.paybase.utils;

import android.util.Base64;

/**
 * The pay SDK's URL-safe Base64 codec of the payment URLs it hands between cashiers.
 */
public class UrlCodec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
