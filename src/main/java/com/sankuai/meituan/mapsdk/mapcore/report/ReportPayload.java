package com.sankuai.meituan.mapsdk.mapcore.report;

import java.util.Map;

/**
 * 埋点数据：渠道、bid、cid 与业务字段
 */
public class ReportPayload {
    public final String category;
    public final String bid;
    public final String cid;
    public final Map<String, Object> data;

    public ReportPayload(String category, String bid, String cid, Map<String, Object> data) {
        this.category = category;
        this.bid = bid;
        this.cid = cid;
        this.data = data;
    }
}
