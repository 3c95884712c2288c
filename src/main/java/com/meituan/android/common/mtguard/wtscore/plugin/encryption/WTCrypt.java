package com.meituan.android.common.mtguard.wtscore.plugin.encryption;

import com.meituan.android.common.mtguard.Code;
import com.meituan.android.common.mtguard.NBridge;

/** Encryption under a key, done by the native guard. */
public class WTCrypt {
    public enum MODE {
        ENC, DEC
    }

    /** The bytes en- or decrypted, or null when the native side fails. */
    public static byte[] crypt(byte[] bytes, String key, MODE mode) {
        Object[] result = NBridge.main(mode == MODE.ENC ? Code.CMD_CODE_ENCRYPTION_ENC : Code.CMD_CODE_ENCRYPTION_DEC,
                new Object[]{bytes, key});
        return result != null && result[0] instanceof byte[] ? (byte[]) result[0] : null;
    }
}
