package com.sankuai.meituan.mapsdk.mapcore.report;

/**
 * 异常事件：名称与描述
 */
public class ReportEvent {
    public final String name;
    public final String message;

    public ReportEvent(String name, String message) {
        this.name = name;
        this.message = message;
    }
}
