package com.meituan.android.yoda.xxtea;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA (Corrected Block TEA) over UTF-8 text: the payload, with its byte length in a last word, is
 * enciphered with the first 16 bytes of the key (zero padded) and given back in Base64; and back.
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

    /** The text that {@link #encrypt} gave {@code data} for; null when it is not such a cipher. */
    public static String decrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        if (bytes.length < 8 || bytes.length % 4 != 0) {
            return null;
        }
        int[] v = decrypt(toInts(bytes, false), toInts(fixKey(key.getBytes(StandardCharsets.UTF_8)), false));
        int length = v[v.length - 1];
        if (length < 0 || length > (v.length - 1) * 4) {
            return null;
        }
        return new String(toBytes(v), 0, length, StandardCharsets.UTF_8);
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

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        int z;
        int y = v[0];
        int q = 6 + 52 / (n + 1);
        int sum = q * DELTA;
        while (sum != 0) {
            int e = (sum >>> 2) & 3;
            int p;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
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
