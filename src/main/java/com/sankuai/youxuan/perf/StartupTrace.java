package com.sankuai.youxuan.perf;

import android.os.Trace;

/** The system trace section of the home's start (from its creation to its first render). */
public class StartupTrace {
    private static boolean open;

    public static synchronized void begin() {
        if (!open) {
            open = true;
            Trace.beginAsyncSection("youxuan_startup", 0);
        }
    }

    public static synchronized void end() {
        if (open) {
            open = false;
            Trace.endAsyncSection("youxuan_startup", 0);
        }
    }
}
