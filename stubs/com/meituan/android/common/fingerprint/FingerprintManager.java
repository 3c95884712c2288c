// Stand-in for Meituan's device-fingerprint SDK (its collectors and encryption are native code): the
// fingerprint is a SHA-256 over what Build tells of this device and the app's package.
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FingerprintManager {

    private final Context context;

    public FingerprintManager(Context context) {
        this.context = context;
    }

    public String fingerprint() {
        String device = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT + "|" + context.getPackageName();
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(device.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
