package com.meituan.metrics.common;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import com.sankuai.android.jarvis.Jarvis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The background-exception monitor: at app start, tells how the last process ended. */
public class StateChangeMonitor {
    /** A background stay longer than this is not counted. */
    private static final long BG_DURATION_LIMIT = 30 * 60 * 1000L;

    public enum ExceptionEnum {
        ANR, JAVA_CRASH, NATIVE_CRASH, FOOM
    }

    private volatile int currentPid;
    private volatile boolean initFinished;
    private volatile ApplicationExitInfo lastExitInfo;

    public void onAppInit() {
        Jarvis.newSingleThreadExecutor("metrics-bg-exp").execute(new StateChangeMonitorClosure2(this));
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    static void setCurrentPid(StateChangeMonitor monitor, int pid) {
        monitor.currentPid = pid;
    }

    static int getCurrentPid(StateChangeMonitor monitor) {
        return monitor.currentPid;
    }

    static void setInitFinished(StateChangeMonitor monitor, boolean finished) {
        monitor.initFinished = finished;
    }

    /** Reads why the last process (that pid) ended, where Android tells (R and later). */
    static void checkLastExit(StateChangeMonitor monitor, Context context, int lastPid) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || context == null || lastPid <= 0) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ApplicationExitInfo> infos = am.getHistoricalProcessExitReasons(context.getPackageName(), lastPid, 1);
        monitor.lastExitInfo = infos.isEmpty() ? null : infos.get(0);
    }

    static ApplicationExitInfo getLastExitInfo(StateChangeMonitor monitor) {
        return monitor.lastExitInfo;
    }

    static boolean isBgDurationExpired(StateChangeMonitor monitor, long lastBgTime) {
        return lastBgTime != -1 && System.currentTimeMillis() - lastBgTime > BG_DURATION_LIMIT;
    }

    static boolean isVoluntaryExit(StateChangeMonitor monitor, int reason) {
        return reason == ApplicationExitInfo.REASON_EXIT_SELF || reason == ApplicationExitInfo.REASON_USER_REQUESTED
                || reason == ApplicationExitInfo.REASON_USER_STOPPED;
    }

    static Map<String, Object> getReportExtra(StateChangeMonitor monitor) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("type", "bg_exception");
        return extra;
    }
}
