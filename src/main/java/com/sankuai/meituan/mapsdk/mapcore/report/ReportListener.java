package com.sankuai.meituan.mapsdk.mapcore.report;

/**
 * 业务方监听地图SDK的上报
 */
public interface ReportListener {
    void onReport(String pageInfoKey, ReportRecord record);
}
