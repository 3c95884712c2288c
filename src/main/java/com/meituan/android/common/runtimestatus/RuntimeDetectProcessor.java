package com.meituan.android.common.runtimestatus;

/**
 * Reserved for compatibility
 */
@Deprecated
public class RuntimeDetectProcessor {

    /**
     * Reserved for compatibility; does nothing
     */
    @Deprecated
    public static void startDetection() {}

    /**
     * Reserved for compatibility; always returns 0(safe)
     */
    @Deprecated
    public static int getIsUnsafe() {
        // This is fixed at 0 whatever the device state; no detection runs.
        return 0;
    }
}
