/*
 * Reads device identity values for a fingerprint: one group of methods fetches system properties
 * by name through a single reflective helper, and the rest read static android.os.Build fields.
 * Most Build values pass through StringUtils.change before being returned, while device() returns
 * Build.DEVICE untouched and version() only strips '=' and '&'. The only state is the Context kept
 * by the constructor, which only serial() reads, for its READ_PHONE_STATE check. The reflective
 * helper never throws; any failure comes back as the string "ret_null".
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.utils.Permissions;
import com.meituan.android.common.dfingerprint.utils.log.DFPLog;

import java.lang.reflect.Method;

public class SystemProperWorker {
    /**
     * Stays null when the constructor is given null, since the assignment is skipped; only
     * serial() reads it, and only on API 26 and above.
     */
    private Context mContext;

    public SystemProperWorker(Context context) {
        if (context != null) {
            mContext = context;
        }
    }

    /**
     * Looks up a system property through the android.os.SystemProperties class by reflection,
     * because that class is not part of the public SDK.
     */
    private String SystemProperties(String systemproperty) {
        // Sentinel that survives only when Class.forName, getDeclaredMethod or invoke throws; on
        // success the property text replaces it.
        String state = "ret_null";
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method Get = SystemProperties.getDeclaredMethod("get", String.class);
            // get is a static method, so the Class object passed as receiver is ignored by invoke.
            state = (String) Get.invoke(SystemProperties, systemproperty);
        } catch (Throwable e) {
            // Every Throwable is logged and swallowed, so callers never see an exception from a
            // property read.
            DFPLog.error(e);
        }
        return state;
    }

    /***
     * Indicates whether running in secure mode
     */
    public String secure() {
        return SystemProperties("ro.secure");
    }

    /***
     * Indicates whether running with debug mode
     */
    public String debuggable() {
        return SystemProperties("ro.debuggable");
    }

    public String psuc() {
        return SystemProperties("persist.sys.usb.config");
    }

    public String suc() {

        return SystemProperties("sys.usb.config");
    }

    public String sus() {

        return SystemProperties("sys.usb.state");
    }

    public String wi() {

        return SystemProperties("wifi.interface");
    }

    public String sim1() {
        return SystemProperties("gsm.sim.state");
    }

    public String sim2() {
        // sim1() may hold one state per slot separated by commas, e.g. "READY,ABSENT" splits into
        // two parts and returns "ABSENT".
        String sim = sim1();
        String[] parts = sim.split(",");
        // A single entry such as "READY" gives one part, so the second slot is read from its own
        // property instead.
        if (parts.length > 1)
            return parts[1];
        else return SystemProperties("gsm.sim.state.2");
    }

    public String gvb() {
        return SystemProperties("gsm.version.baseband");
    }

    public String gvri() {
        return SystemProperties("gsm.version.ril-impl");
    }


    /**
     * bootloader
     */
    public String bootloader() {
        return StringUtils.change(Build.BOOTLOADER);
    }

    /**
     * device
     */
    public String device() {
        return Build.DEVICE;
    }

    /**
     * model
     */
    public String model() {
        return StringUtils.change(Build.MODEL);
    }

    /**
     * radio
     */
    public String radio() {
        return StringUtils.change(Build.RADIO);
    }

    public String version() {
        // Removing the two characters guarantees the release string contains no '=' or '&', e.g.
        // "10" passes through unchanged.
        return Build.VERSION.RELEASE.replace("=", "").replace("&", "");
    }


    /**
     * board
     */
    public String board() {
        return StringUtils.change(Build.BOARD);
    }

    /**
     * brand
     */
    public String brand() {
        return StringUtils.change(Build.BRAND);
    }

    /**
     * CPU_ABI
     */
    public String cpuABI() {
        // Joins every ABI with a trailing comma, then drops the final comma below.
        StringBuilder cpu = new StringBuilder();
        // from api level 21, Build.CPU_ABI and Build.CPU_ABI2 are deprecated
        if (Build.VERSION.SDK_INT >= 21) {
            for (String abi : Build.SUPPORTED_ABIS) {
                cpu.append(abi).append(",");
            }
        } else {
            String cpuabi = Build.CPU_ABI;
            String cpuabi2 = Build.CPU_ABI2;
            cpu.append(cpuabi).append(",");
            cpu.append(cpuabi2).append(",");
        }
        String cpuinfo = cpu.toString();
        // Only the last comma is cut. For ["arm64-v8a","armeabi-v7a"] this gives
        // "arm64-v8a,armeabi-v7a", while an empty CPU_ABI2 before API 21 gives "armeabi-v7a,". An
        // empty SUPPORTED_ABIS array leaves "" unchanged.
        if (cpuinfo.endsWith(",")) {
            cpuinfo = cpuinfo.substring(0, cpuinfo.lastIndexOf(","));
        }
        return StringUtils.change(cpuinfo);
    }

    /**
     * displayRom
     */
    public String displayRom() {
        return StringUtils.change(Build.DISPLAY);
    }

    /**
     * FINGERPRINT
     */
    public String fingerprint() {
        return StringUtils.change(Build.FINGERPRINT);
    }

    /**
     * HARDWARE
     */
    public String hardware() {
        return StringUtils.change(Build.HARDWARE);
    }

    /**
     * Host
     */
    public String host() {
        return StringUtils.change(Build.HOST);
    }

    /**
     * id
     */
    public String id() {
        return StringUtils.change(Build.ID);
    }

    /**
     * manufacturer
     */
    public String manufacturer() {
        return StringUtils.change(Build.MANUFACTURER);

    }

    /**
     * Product
     */
    public String product() {
        return StringUtils.change(Build.PRODUCT);
    }

    /**
     * serial
     */
    @SuppressLint("MissingPermission")
    public String serial() {
        // Kept only if something in the try block throws, since the catch is empty.
        String serial = "exception";
        try {
            if (Build.VERSION.SDK_INT < 26) {
                serial = StringUtils.change(Build.SERIAL);
            } else {
                // From API 26 the permission is checked first, so a missing permission yields
                // "nopermission" even on API 29 and above.
                boolean hasPhoneInfoPermission = Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext);
                if (!hasPhoneInfoPermission) {
                    serial = "nopermission";
                } else {
                    if (Build.VERSION.SDK_INT >= 29) {
                        // On API 29 and above getSerial is not called at all when the permission
                        // is held.
                        serial = "ret_null";
                    } else {
                        serial = StringUtils.change(Build.getSerial());
                    }
                }
            }
        } catch (Throwable e) {
        }

        return serial;
    }

    /**
     * tags
     */
    public String tags() {
        return StringUtils.change(Build.TAGS);
    }

    /**
     * type
     */
    public String type() {
        return StringUtils.change(Build.TYPE);
    }

    /**
     * user
     */
    public String user() {
        return StringUtils.change(Build.USER);
    }

}
