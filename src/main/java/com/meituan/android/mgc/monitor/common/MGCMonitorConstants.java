/*
 * Holds monitoring labels: an English status of success, cancel or error, and a Chinese bundle
 * load status.
 */
package com.meituan.android.mgc.monitor.common;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MGCMonitorConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        String SUCCESS = "success";

        String CANCEL = "cancel";

        String ERROR = "error";
    }

    /**
     * These values are Chinese text, not code-style keys, so any comparison must use the exact
     * characters; LOGOUT holds the same text as EXIT_GAME in the metrics constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BundleLoadStatus {

        String LOAD_SUCCESS = "成功";

        String LOAD_FAIL = "包加载失败";

        String BUNDLE_INVALID = "包无效";

        String LOGOUT = "用户退出";
    }

    static {
        PaladinResources.record(-792654379722811242L);
    }
}
