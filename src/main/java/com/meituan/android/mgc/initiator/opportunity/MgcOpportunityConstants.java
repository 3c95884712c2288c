/*
 * Names the opportunity keys for the initiator; the one key declared marks the first frame.
 */
package com.meituan.android.mgc.initiator.opportunity;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MgcOpportunityConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Opportunity {

        /**
         * The value is a slash path, "mgc" then "first_frame", and anything matching on it must
         * use the exact text.
         */
        String MGC_FIRST_FRAME = "mgc/first_frame";
    }

    static {
        PaladinResources.record(6135014690586801858L);
    }
}
