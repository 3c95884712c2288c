/*
 * Holds the string values for update outcomes: whether an update check succeeded or failed, and
 * whether a background load succeeded or failed.
 */
package com.meituan.android.mgc.api.update;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MGCUpdateConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source retention drops this annotation after compiling, so it only marks String values for
     * checks; the constants themselves are copied into each caller.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateLoadStatus {

        String UPDATE_CHECK_FAILED = "updateCheckFailed";

        String UPDATE_CHECK_SUCCESS = "updateCheckSuccess";

        String BACKGROUND_LOAD_SUCCESS = "backgroundLoadSuccess";

        String BACKGROUND_LOAD_FAILED = "backgroundLoadFailed";
    }

    static {
        PaladinResources.record(-7575691243086961673L);
    }
}
