// Stand-in for the guard's self-update of its native library from Meituan's servers: there is no update
// server and no native library here.
package com.meituan.android.common.dfingerprint.update;

import android.content.Context;

import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.interfaces.IDFPBase;

public class SelfUpdate {
    public static void doUpdate(Context context, IDFPBase cypher, DFPManager manager) {
    }
}
