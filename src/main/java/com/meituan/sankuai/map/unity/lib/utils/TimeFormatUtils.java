package com.meituan.sankuai.map.unity.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间文案：耗时（秒）与预计到达时刻
 */
public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** 耗时：不足 1 小时为"x分钟"，否则"x小时y分钟" */
    public static String formatTime(int seconds) {
        int minutes = Math.max(1, (int) Math.ceil(seconds / 60.0));
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes % 60 == 0 ? minutes / 60 + "小时" : minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /** 从现在起 seconds 秒后的时刻 "HH:mm到达" */
    public static String formatArriveTime(double seconds) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + (long) (seconds * 1000))) + "到达";
    }
}
