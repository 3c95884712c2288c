/*
 * Holds the Chinese labels for the overall load result of a game, one for success and one for each
 * failure stage.
 */
package com.meituan.android.mgc.monitor.metrics;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MGCMetricsConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * BUNDLE_LOAD_FAILED uses the same text as LOAD_FAIL in the monitor constants, so the two
     * label sets overlap.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadTotalStatus {

        String SUCCESS = "成功";

        String BUNDLE_NOT_EXIST = "包不存在";

        String BUNDLE_LOAD_FAILED = "包加载失败";

        String CONFIG_LOAD_FAILED = "game.json解析失败";

        String BASE_BUNDLE_LOAD_FAILED = "基础包加载失败";

        String EXIT_GAME = "用户退出";
    }

    static {
        PaladinResources.record(-7564696383276625115L);
    }
}
