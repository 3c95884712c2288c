package com.sankuai.meituan.mapsdk.mapcore.report;

/**
 * 一条上报：埋点数据 payload 与（可选的）异常事件 event
 */
public class ReportRecord {
    public ReportPayload payload;
    public ReportEvent event;
}
