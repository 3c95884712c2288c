/*
 * Integer codes for the diff-patch delivery strategy and for the priority level.
 */
package com.meituan.android.loader.impl.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class Constants {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 差分下发策略
     */
    public static final int DYN_DOWNLOAD_ALL = 0; // 全量下发
    public static final int DYN_DOWNLOAD_SQUENCE = 1; // 顺序下发

    /**
     * Priority codes reuse 0 and 1, the same values as the delivery modes.
     */
    public static final int DYN_PIRORITY_FIRST = 0;
    public static final int DYN_PIRORITY_SECONDARY = 1;
}
