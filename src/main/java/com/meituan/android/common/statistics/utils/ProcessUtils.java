/*
 * Answers process questions for the statistics code: whether ConfigManager enables multi-process
 * support, and whether this is the package's main process. The process name comes from
 * ActivityManager and is cached in a volatile field. The main-process answer is cached the same
 * way: it is read without a lock and filled in under one. It defaults to true whenever the answer
 * cannot be determined.
 */
package com.meituan.android.common.statistics.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.android.common.statistics.config.ConfigManager;

import java.util.List;

/**
 * 获取进程信息的工具类
 */
public class ProcessUtils {

    private static volatile Boolean isMainProcess = null;
    private static Object checkLock = new Object();
    private static volatile String curProcessName = null;
    private static Object readLock = new Object();

    public static boolean supportMultiProcess(Context context) {
        if (context == null) {
            return true;
        }
        return ConfigManager.getInstance(context).supportMultiProcess();
    }

    /**
     * 判断当前进程是不是同包名的主进程，默认返回true。
     * 通过比较包名和进程名是否相同来判断是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        boolean ret = true;
        // Only a definite answer is cached. With a null context or an unknown name, true is
        // returned but isMainProcess stays null, so a later call tries again.
        if (isMainProcess != null) {
            ret = isMainProcess;
        } else {
            synchronized (checkLock) {
                if (context != null) {
                    String pkgName = context.getPackageName();// 取包名
                    String curProcessName = getCurProcessName(context);
                    if (curProcessName == null || pkgName == null) {
                        ret = true;
                    } else {
                        // Example: package com.example.app against process com.example.app gives
                        // true, while process com.example.app:push gives false.
                        ret = curProcessName.equalsIgnoreCase(pkgName);
                        isMainProcess = ret;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 获取当前进程名，当前进程名只从AM同时读取pid和processName来确认。
     * @return 从AM获取到的当前进程名，获取不到时为null
     */
    public static String getCurProcessName(Context context) {
        String ret;
        if (curProcessName != null) {
            ret = curProcessName;
        } else {
            // A null name is stored as null, which leaves the cache empty, so the next call
            // queries ActivityManager again.
            synchronized (readLock) {
                ret = getProcessNameFromAM(context);
                curProcessName = ret;
            }
        }
        return ret;
    }

    /**
     * 从AM获取当前pid对应的进程名。
     */
    private static String getProcessNameFromAM(Context context) {
        if (context == null) {
            return null;
        }
        String processName = null;
        try {
            final int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
            // Scans the running processes for the entry whose pid equals this process's pid. No
            // match, a null list or any exception yields null.
            if (list != null && list.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info != null && info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        return processName;
    }
}
