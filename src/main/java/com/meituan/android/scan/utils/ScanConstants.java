/*
 * Holds the TraceCode annotation type and registers a fixed number with PaladinResources when the
 * class is first initialized.
 */
package com.meituan.android.scan.utils;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ScanConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        PaladinResources.register(8947893982275696825L);
    }

    /**
     * CLASS retention keeps the annotation in the class file, but reflection cannot see it at run
     * time.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface TraceCode {
    }

}
