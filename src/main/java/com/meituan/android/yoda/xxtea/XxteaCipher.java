package com.meituan.android.yoda.xxtea;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA (Corrected Block TEA) over UTF-8 text: the payload, with its byte length in a last word, is
 * enciphered with the first 16 bytes of the key (zero padded) and given back in Base64.
 */
public final class XxteaCipher {

    private static final int DELTA = 0x9E3779B9;

    private XxteaCipher() {
    }

    public static String encrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        int[] v = toInts(bytes, true);
        int[] k = toInts(fixKey(key.getBytes(StandardCharsets.UTF_8)), false);
        return Base64.encodeToString(toBytes(encrypt(v, k)), Base64.NO_WRAP);
    }

    private static byte[] fixKey(byte[] key) {
        byte[] fixed = new byte[16];
        System.arraycopy(key, 0, fixed, 0, Math.min(16, key.length));
        return fixed;
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static int[] encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return v;
        }
        int z = v[n];
        int y;
        int sum = 0;
        int q = 6 + 52 / (n + 1);
        while (q-- > 0) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    /** Little-endian words; with {@code withLength} the byte count follows in one more word. */
    private static int[] toInts(byte[] data, boolean withLength) {
        int words = (data.length + 3) >>> 2;
        int[] result = new int[withLength ? words + 1 : words];
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        if (withLength) {
            result[words] = data.length;
        }
        return result;
    }

    private static byte[] toBytes(int[] data) {
        byte[] result = new byte[data.length << 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
