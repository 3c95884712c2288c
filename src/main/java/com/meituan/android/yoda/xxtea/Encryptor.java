package com.meituan.android.yoda.xxtea;

/**
 * Enciphers a verify parameter with the request code as key ({@link XxteaCipher}).
 */
public final class Encryptor {

    private Encryptor() {
    }

    public static String encrypt(String data, String key) {
        return XxteaCipher.encrypt(data, key);
    }
}
