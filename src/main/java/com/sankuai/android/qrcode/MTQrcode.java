/*
 * Java entry point to a native QR decoder loaded from the "mtqrcode" library in a static
 * initializer. sLoaded records whether that load succeeded, and isEnable exposes it. Callers
 * should check isEnable before decode, because calling a native method whose library is not loaded
 * throws UnsatisfiedLinkError. Two SparseArrays map the implementation and binary type constants
 * to name strings, which getAlgorithmName and getBinaryName return.
 */
package com.sankuai.android.qrcode;

import androidx.annotation.Keep;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MTQrcode {
    public static final int VERSION = 1;

    public static final int IMPL_TYPE_ZXING = 1;
    public static final int IMPL_TYPE_QUIRC = 2;
    public static final int IMPL_TYPE_LINER = 3;
    public static final int IMPL_TYPE_LINER_PLUS = 4;

    public static final int BINARY_TYPE_ZXING = 1;
    public static final int BINARY_TYPE_BLOCK = 2;
    public static final int BINARY_TYPE_ZBAR = 3;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by the static blocks below. SparseArray.get returns null for keys that are not
     * present.
     */
    public static final SparseArray<String> ALGORITHM_MAP = new SparseArray<>();
    public static final SparseArray<String> BINARY_MAP = new SparseArray<>();

    static {
        ALGORITHM_MAP.put(IMPL_TYPE_ZXING, "mt_zxing");
        ALGORITHM_MAP.put(IMPL_TYPE_QUIRC, "mt_quirc");
        ALGORITHM_MAP.put(IMPL_TYPE_LINER, "mt_liner");
        ALGORITHM_MAP.put(IMPL_TYPE_LINER_PLUS, "mt_liner+");
    }

    static {
        BINARY_MAP.put(BINARY_TYPE_ZXING, "mt_zxing");
        BINARY_MAP.put(BINARY_TYPE_BLOCK, "mt_block");
        BINARY_MAP.put(BINARY_TYPE_ZBAR, "mt_zbar");
    }

    public static native MTQRData decode(byte[] data, int width, int height, int implType, int binaryType);

    public static String getAlgorithmName(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, "0120b8cbc3a327fca9d88a41387cdf36", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, "0120b8cbc3a327fca9d88a41387cdf36");
        }
        // Returns null for any type outside 1 to 4; for example, getAlgorithmName(5) is null.
        return ALGORITHM_MAP.get(type);
    }

    public static String getBinaryName(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, "dca90993d08347705f0d7a21a7d08a32", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, "dca90993d08347705f0d7a21a7d08a32");
        }
        // Returns null for any type outside 1 to 3.
        return BINARY_MAP.get(type);
    }

    public static boolean sLoaded;

    static {
        // Catching Error keeps an UnsatisfiedLinkError from failing class initialization. After a
        // failed load, sLoaded stays false.
        try {
            System.loadLibrary("mtqrcode");
            sLoaded = true;
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static boolean isEnable() {
        return sLoaded;
    }
}
