package com.meituan.sankuai.map.unity.lib.utils;

/**
 * 线路名去掉括号里的走向："1路(东站-西站)" → "1路"
 */
public final class TransitTitleFormatter {
    private TransitTitleFormatter() {
    }

    public static String format(String title) {
        if (title == null) {
            return "";
        }
        int bracket = title.indexOf('(');
        if (bracket < 0) {
            bracket = title.indexOf('（');
        }
        return bracket > 0 ? title.substring(0, bracket) : title;
    }
}
