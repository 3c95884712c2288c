/*
 * Runs at app start to work out how the previous process ended, using a persisted state record,
 * and reports that record when the app had gone to background at least once. It stores the current
 * pid on the monitor and reads the previous pid, background flag, background-to-foreground count,
 * exception time and last background time. It then classifies the exit type. When the pid changed
 * while the app was in background, it copies exit details from the monitor. Every path except the
 * expired-duration one ends by refreshing the record and marking init finished.
 */
package com.meituan.metrics.common;

import android.content.Context;
import android.os.Build;

import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.MetricxLogger;
import com.meituan.metrics.MetricsReportManager;

import org.json.JSONObject;

public final class StateChangeMonitorClosure2 implements Runnable {
    public final StateChangeMonitor monitor;

    public StateChangeMonitorClosure2(StateChangeMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        // The current pid has to be stored before the pid comparison further down reads it back.
        StateChangeMonitor.setCurrentPid(this.monitor, android.os.Process.myPid());

        Context context = ContextProvider.getInstance().getContext();
        StateRecordManager.StateRecord store = StateRecordManager.getInstance().getRecord(true);
        // -1 is the "never stored" default for every read, and later branches test for it.
        long lastPid = store.getLong(StateKey.LAST_PID, (long) -1);
        long lastInBg = store.getLong(StateKey.LAST_IN_BG, (long) -1);
        long bgToFgCnt = store.getLong(StateKey.BG_TO_FG_CNT, (long) -1);
        long exceptionTime = store.getLong(StateKey.EXCEPTION_TIME, (long) -1);
        long lastBgTime = store.getLong(StateKey.LAST_BG_TIME, (long) -1);

        // The previous pid is narrowed to int here, so an absent value is still passed on as -1.
        StateChangeMonitor.checkLastExit(this.monitor, context, (int) lastPid);

        // With no recorded exception time, the current time is used and persisted, so the duration
        // below always has a base.
        if (exceptionTime == -1) {
            exceptionTime = System.currentTimeMillis();
            store.put(StateKey.EXCEPTION_TIME, exceptionTime);
        }
        // Duration is whole seconds, truncated: an exception at 1,000,900 ms after a background
        // entry at 940,000 ms stores 60.
        if (lastBgTime != -1) {
            store.put(StateKey.BG_EXP_DUR, (exceptionTime - lastBgTime) / 1000);
        }
        MetricxLogger.log("Metrics.BgExp", "onAppInit: %s", store.describe());
        // No stored pid means a first launch, so the record is reset and nothing is reported.
        if (lastPid == -1) {
            MetricxLogger.log("Metrics.BgExp", "onAppInit: first start");
            StateRecordManager.getInstance().refresh();
            StateChangeMonitor.setInitFinished(this.monitor, true);
            return;
        }

        // LAST_BG_TIME is read again from the store here. This path refreshes and returns without
        // marking init finished.
        if (StateChangeMonitor.isBgDurationExpired(this.monitor, store.getLong(StateKey.LAST_BG_TIME, (long) -1))) {
            StateRecordManager.getInstance().refresh();
            MetricxLogger.log("Metrics.BgExp", "onAppInit: duration expired");
            return;
        }

        final String type = store.getString(StateKey.EXP_TYPE, "null");
        // Any other type, including the "null" default, is rewritten as FOOM.
        if (!StateChangeMonitor.ExceptionEnum.ANR.name().equals(type)
                && !StateChangeMonitor.ExceptionEnum.JAVA_CRASH.name().equals(type)
                && !StateChangeMonitor.ExceptionEnum.NATIVE_CRASH.name().equals(type)) {
            store.put(StateKey.EXP_TYPE, StateChangeMonitor.ExceptionEnum.FOOM.name());
        }

        if (lastPid != StateChangeMonitor.getCurrentPid(this.monitor)) {
            // A value of 1 means the stored state was background; -1 or 0 take the foreground
            // branch.
            if (lastInBg == 1) {//stored last state was not in foreground
                //pid not match and the last state was not in foreground
                if (StateChangeMonitor.getLastExitInfo(this.monitor) == null) { //unavailable
                    // With no exit info, or below Android R, the record is reset without counting
                    // or reporting.
                    StateRecordManager.getInstance().refresh();
                    StateChangeMonitor.setInitFinished(this.monitor, true);
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    StateRecordManager.getInstance().refresh();
                    StateChangeMonitor.setInitFinished(this.monitor, true);
                    return;
                }

                if (StateChangeMonitor.isVoluntaryExit(this.monitor, StateChangeMonitor.getLastExitInfo(this.monitor).getReason())) {
                    MetricxLogger.log("Metrics.BgExp", "onAppInit: last exit is voluntary.");
                } else {
                    // The exception count is set only for a non-voluntary exit, while the details
                    // below are stored either way.
                    store.put(StateKey.BG_EXP_CNT, 1);
                    MetricxLogger.log("Metrics.BgExp", "onAppInit: find exception exit");
                }
                // PSS is divided by 1024 with truncation, so 204,800 becomes 200.
                store.put(StateKey.EXP_REASON, StateChangeMonitor.getLastExitInfo(this.monitor).getReason())
                        .put(StateKey.APP_PSS, StateChangeMonitor.getLastExitInfo(this.monitor).getPss() / 1024)
                        .put(StateKey.IMPORTANCE, StateChangeMonitor.getLastExitInfo(this.monitor).getImportance())
                        .put(StateKey.DESCRIPTION, StateChangeMonitor.getLastExitInfo(this.monitor).getDescription());
            } else {
                //pid not match in foreground
                MetricxLogger.log("Metrics.BgExp", "onAppInit: fg exit");
            }
        }

        // Only a count of at least 1 reports, so both -1 (absent) and 0 skip the report.
        if (bgToFgCnt < 1) {
            MetricxLogger.log("Metrics.BgExp", "onAppInit: never enter bg");
        } else {
            JSONObject res = store.toJson();
            MetricsReportManager.getInstance().report(res, StateChangeMonitor.getReportExtra(this.monitor));
            MetricxLogger.log("Metrics.BgExp", "onAppInit: to report: %s", res.toString());
        }

        StateRecordManager.getInstance().refresh();
        StateChangeMonitor.setInitFinished(this.monitor, true);
    }
}
