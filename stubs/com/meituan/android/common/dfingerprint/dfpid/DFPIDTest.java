// Stand-in for the fingerprint SDK's native id probes (DRM id, file id): no native library loads on the
// JVM, so they have no value.
package com.meituan.android.common.dfingerprint.dfpid;

public class DFPIDTest {
    public static String getDrmIDJava() {
        return "";
    }

    public static String getMD5FileID() {
        return "";
    }
}
