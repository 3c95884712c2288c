package com.meituan.android.common.dfingerprint.utils.log;

import android.util.Log;

public class DFPLog {
    public static void error(Throwable e) {
        Log.w("DFP", e);
    }
}
