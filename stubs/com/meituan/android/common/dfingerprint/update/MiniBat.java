// Stand-in for the guard's battery-history upload to Meituan's servers: no such server here.
package com.meituan.android.common.dfingerprint.update;

import android.content.Context;

import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.interfaces.IDFPBase;

public class MiniBat {
    public static void doMiniBat(Context context, IDFPBase cypher, DFPManager manager) {
    }
}
