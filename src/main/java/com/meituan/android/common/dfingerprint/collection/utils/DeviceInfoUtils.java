package com.meituan.android.common.dfingerprint.collection.utils;

import java.io.File;

public class DeviceInfoUtils {
    public static String getFormattedKernelVersion() {
        return StringUtils.change(System.getProperty("os.version"));
    }

    /** The reading of the thermal zone of that type, or null. */
    public static String deviceTemperature(String type) {
        File[] zones = new File("/sys/class/thermal").listFiles();
        if (zones == null) {
            return null;
        }
        for (File zone : zones) {
            if (FileUtils.readFile(zone.getPath() + "/type").contains(type)) {
                return FileUtils.readFile(zone.getPath() + "/temp");
            }
        }
        return null;
    }
}
