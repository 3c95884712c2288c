// Stand-in for the v3 native collector (libmtguard: GPU info and the daily upload of the native device
// data): it keeps the last data handed to it, nothing is uploaded.
package com.meituan.android.common.dfingerprint.v3;

import android.content.Context;

import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.interfaces.IDFPBase;

public class DFPCollector {
    public static volatile String lastAdditional;

    public static boolean needUpdatePkl(DFPManager manager) {
        return lastAdditional == null;
    }

    public static void initEGL() {
    }

    public static void initDPFV3(Context context, IDFPBase cypher, DFPManager manager, byte[] deviceInfo, String additional) {
        lastAdditional = additional;
    }
}
