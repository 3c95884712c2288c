// Stand-in for MTGuard's native bridge (libmtguard, which can't load on the JVM). It does the native
// side's work in Java: init, the environment checks from what the device shows, the additional device
// data, HMAC-SHA256 request signatures under a key made once per install, and AES for WTCrypt.
package com.meituan.android.common.mtguard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.util.Base64;

import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.singleton.AppContext;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class NBridge {

    public static Context getAppContext() {
        return AppContext.context;
    }

    public static Object[] main(int cmd, Object[] args) {
        Context context = getAppContext();
        if (context == null) {
            return new Object[]{Code.EXCEPTION_NOT_INIT_ERROR};
        }
        try {
            switch (cmd) {
                case Code.CMD_CODE_INIT_SDK:
                    return new Object[]{0};
                case Code.CMD_CODE_DETECTION_ENV:
                    return args.length > 1 ? new Object[]{dynamic((String) args[1])}
                            : new Object[]{env(context, (Integer) args[0])};
                case Code.CMD_CODE_ADDITIONAL_DATA:
                    return new Object[]{additional(context)};
                case Code.CMD_CODE_SIGNATURE_MAKE_HEADER:
                    byte[] data = (byte[]) args[0];
                    if (data == null || data.length == 0) {
                        return new Object[]{Code.EXCEPTION_SIG_DATA_EMPTY};
                    }
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(new SecretKeySpec(installKey(context), "HmacSHA256"));
                    return new Object[]{Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP)};
                case Code.CMD_CODE_ENCRYPTION_ENC:
                case Code.CMD_CODE_ENCRYPTION_DEC:
                    byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                            .digest(((String) args[1]).getBytes(StandardCharsets.UTF_8)), 16);
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(cmd == Code.CMD_CODE_ENCRYPTION_ENC ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                            new SecretKeySpec(key, "AES"));
                    return new Object[]{cipher.doFinal((byte[]) args[0])};
                default:
                    return new Object[]{Code.UNKNOWN};
            }
        } catch (Throwable e) {
            return new Object[]{Code.EXCEPTION_SIG_GEN_UNKONW};
        }
    }

    private static int env(Context context, int which) {
        if (which == Env.EMU.which) {
            return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric")
                    || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)
                    || new File("/dev/qemu_pipe").exists() ? 1 : 0;
        } else if (which == Env.ROOT.which) {
            return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() ? 1 : 0;
        } else if (which == Env.DEBUG.which) {
            return Debug.isDebuggerConnected() || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
        } else if (which == Env.PROXY.which) {
            String host = System.getProperty("http.proxyHost");
            return host != null && !host.isEmpty() ? 1 : 0;
        } else if (which == Env.XPOSED.which) {
            try {
                Class.forName("de.robv.android.xposed.XposedBridge");
                return 1;
            } catch (ClassNotFoundException e) {
                return 0;
            }
        } else if (which == Env.SIG.which) {
            // 0: the package carries a signing certificate
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                return info.signatures != null && info.signatures.length > 0 ? 0 : 1;
            } catch (Exception e) {
                return 1;
            }
        }
        return 0;
    }

    /** The entries of a comma-separated list of files that exist on the device. */
    private static String dynamic(String paths) {
        StringBuilder found = new StringBuilder();
        for (String path : paths.split(",")) {
            if (!path.trim().isEmpty() && new File(path.trim()).exists()) {
                found.append(found.length() == 0 ? "" : ",").append(path.trim());
            }
        }
        return found.toString();
    }

    private static byte[] additional(Context context) throws Exception {
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND).put("model", Build.MODEL).put("fingerprint", Build.FINGERPRINT)
                .put("sdk", Build.VERSION.SDK_INT).put("package", context.getPackageName());
        return info.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] installKey(Context context) {
        SharedPreferences pref = context.getSharedPreferences("mtg_native", Context.MODE_PRIVATE);
        String key = pref.getString("key", null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            pref.edit().putString("key", key).apply();
        }
        return Base64.decode(key, Base64.NO_WRAP);
    }
}
