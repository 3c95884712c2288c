/*
 * Download control switches, both flags off and the mode 0 by default, with a toString that prints
 * all three fields.
 */
package com.meituan.android.loader.impl.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 下载动态控制开关
 */
public class DynDownloadControl {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean enableDownload = false; // 是否开启下发
    /**
     * Its values 0 and 1 match Constants.DYN_DOWNLOAD_ALL and DYN_DOWNLOAD_SQUENCE.
     */
    public int diffPatchMode = 0; // 差分策略模式 0：默认模式（全量下发） 1：顺序下发
    public boolean enableVersionCheck = false;// 是否开启版本校验

    @Override
    public String toString() {
        return "DynDownloadControl{" +
                "enableDownload=" + enableDownload +
                ", diffPatchMode=" + diffPatchMode +
                ", enableVersionCheck=" + enableVersionCheck +
                '}';
    }
}
