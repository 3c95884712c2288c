package com.meituan.metrics.util;

/** Device facts the metrics use (obfuscated member names). */
public class DeviceUtil {

    /** The number of CPU cores. */
    public static int a() {
        return Runtime.getRuntime().availableProcessors();
    }
}
