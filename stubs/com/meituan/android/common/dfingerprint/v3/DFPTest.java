// Stand-in for the fingerprint SDK's native collector (libmtguard): no native library loads on the JVM,
// so each probe answers null and the callers leave the value empty.
package com.meituan.android.common.dfingerprint.v3;

import android.content.Context;

public class DFPTest {
    public enum DfpWhich {
        ENV, FAMA, BOOTTIME, LOCAL
    }

    public static String interface0(DfpWhich which, Context context) {
        return null;
    }
}
