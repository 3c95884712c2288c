/*
 * Holds the options for loading a bundle: the strategy that sets the order of local and network
 * loading, how a local bundle compares with a requested one, and Chinese labels for whether a
 * bundle was loaded, cached or preset.
 */
package com.meituan.android.mgc.utils.dd.comm;

import com.meituan.android.paladin.PaladinResources;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Strategy values are chained: LOCAL_FIRST is 1 and each next one adds 1, giving 1 to 5, so
 * inserting a strategy in the middle renumbers all that follow. The exist status uses -1 for
 * absent, 0 for older and 1 for newer.
 */
public final class BundleLoaderConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * BundleLoadStrategy 包加载策略
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BundleLoadStrategy {

        // 首先本地包加载，如果失败才触发网络请求
        int LOCAL_FIRST = 1;

        // 首先网络请求，如果失败才会加载本地包
        int NET_FIRST = LOCAL_FIRST + 1;

        // 只加载本地，不会触发网络请求
        int LOCAL_ONLY = NET_FIRST + 1;

        // 只触发网络请求
        int NET_ONLY = LOCAL_ONLY + 1;

        // 由调用方通过外部参数指定还是离线包加载
        int SPECIFIED = NET_ONLY + 1;
    }

    /**
     * BundleExistStatus 本地包是否存在
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BundleExistStatus {

        // 本地包不存在
        int LOCAL_NOT_EXIST = -1;

        // 本地包比入参的新
        int LOCAL_NEW = 1;

        // 本地包比入参的旧
        int LOCAL_OLD = 0;
    }

    /**
     * BundleStatus 包状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BundleStatus {

        // 加载包
        String LOAD = "加载";

        // 缓存包
        String CACHE = "缓存";

        // 预置包
        String PRESET = "预置";
    }

    static {
        PaladinResources.record(-8246141320945302695L);
    }
}
