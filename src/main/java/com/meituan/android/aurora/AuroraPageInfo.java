/*
 * Holds a source-only marker annotation for Aurora page kinds, with constants for a normal page
 * (0) and a preloaded page (1).
 */
package com.meituan.android.aurora;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AuroraPageInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AuroraPageInfoType {
        /**
         * 普通Aurora页面
         */
        public static final int TYPE_DEFAULT = 0;

        /**
         * 预加载用的Aurora页面
         */
        public static final int TYPE_PRELOAD = 1;
    }
}
