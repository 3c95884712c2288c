/*
 * Deprecated entry points: startDetection does nothing, and getIsProxy returns whatever
 * MTGuard.isProxy() reports.
 */
package com.meituan.android.common.proxydetection;

import com.meituan.android.common.mtguard.MTGuard;

/**
 * @see MTGuard
 */
@Deprecated
public class ProxyDetectionProcessor {

    /**
     * Does nothing.
     */
    @Deprecated
    public static void startDetection() {

    }

    /**
     * @see MTGuard#isProxy()
     */
    @Deprecated
    public static boolean getIsProxy() {
        return MTGuard.isProxy();
    }
}
