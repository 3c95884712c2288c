// Stand-in for Meituan's server-synchronised clock (com.meituan.android.time.TimeUtil): the device clock.
package com.meituan.android.time;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
