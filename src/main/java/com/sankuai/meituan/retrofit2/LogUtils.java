package com.sankuai.meituan.retrofit2;

/**
 * Where the network layer keeps its log files; {@link ProcessLock} locks under it. Unset, nothing is locked.
 */
public final class LogUtils {
    public static String basePath;

    private LogUtils() {
    }
}
