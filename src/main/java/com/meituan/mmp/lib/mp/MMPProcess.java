package com.meituan.mmp.lib.mp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.meituan.mmp.main.MMPEnvHelper;

import java.util.HashMap;
import java.util.Map;

/** The processes that mini programs run in: the app's main process. */
public enum MMPProcess {
    MAIN;

    public enum ProcessState {
        RUNNING, STOPPED
    }

    public String getProcessName() {
        return MMPEnvHelper.getContext().getPackageName();
    }

    /** The MMP process named {@code name}, or null for a process that isn't MMP's. */
    public static MMPProcess getProcessByName(String name) {
        for (MMPProcess process : values()) {
            if (process.getProcessName().equals(name)) {
                return process;
            }
        }
        return null;
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }

    /** Each MMP process, running while the system lists it among the app's processes. */
    public static Map<MMPProcess, ProcessState> checkAllProcessStates() {
        Map<MMPProcess, ProcessState> states = new HashMap<>();
        for (MMPProcess process : values()) {
            states.put(process, ProcessState.STOPPED);
        }
        ActivityManager manager = (ActivityManager) MMPEnvHelper.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            MMPProcess process = getProcessByName(info.processName);
            if (process != null) {
                states.put(process, ProcessState.RUNNING);
            }
        }
        return states;
    }
}
