package com.meituan.android.common.utils.mtguard;

import android.util.Log;

public class MTGLog {
    public static class MTGuardLog {
        public static void error(Throwable e) {
            Log.w("MTGuard", e);
        }

        /** An error that goes to the Logan log as well. */
        public static void setErrorLogan(Throwable e) {
            error(e);
            com.dianping.networklog.NetworkLogger.log("MTGuard: " + e, 3);
        }
    }
}
