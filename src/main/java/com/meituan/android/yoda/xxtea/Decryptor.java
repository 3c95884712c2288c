package com.meituan.android.yoda.xxtea;

/**
 * Deciphers a value of an info answer with the request code as key ({@link XxteaCipher}).
 */
public final class Decryptor {

    private Decryptor() {
    }

    public static String decrypt(String data, String key) {
        return XxteaCipher.decrypt(data, key);
    }
}
