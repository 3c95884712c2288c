/*
 * Plain data carrier for one download task's progress: a task id, a percentage, and bytes written
 * so far against the expected total.
 */
package com.meituan.msi.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 下载进度
 */
public class DownloadProgressUpdateEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String taskId;

    // 下载进度百分比
    public double progress;

    // 已经下载的数据长度，单位 Byte
    public long totalBytesWritten;

    // 预期需要下载的数据总长度，单位 Byte
    public long totalBytesExpectedToWrite;
}
