/*
 * Holds the integer codes for anti-addiction: report types named online, keep-online and offline,
 * and the reasons login may be forbidden.
 */
package com.meituan.android.mgc.feature.anti_addiction.comm;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AntiAddictionConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AntiAddictionReportType {

        int ON_LINE = 1;

        int KEEP_LINE = 2;

        int OFF_LINE = 3;
    }

    /**
     * Zero means login is allowed; any nonzero value is a reason, 1 for time and 2 for night.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ForbidLoginReasonType {

        int REASON_ALLOW = 0;

        int REASON_TIME = 1;

        int REASON_NIGHT = 2;
    }

    static {
        PaladinResources.record(-4416471366040262822L);
    }
}
