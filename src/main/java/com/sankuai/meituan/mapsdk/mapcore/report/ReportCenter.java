package com.sankuai.meituan.mapsdk.mapcore.report;

import com.meituan.android.common.statistics.Statistics;

/**
 * 上报中心：埋点写入灵犀（Lx）渠道，并交给业务方设置的监听
 */
public class ReportCenter {
    public volatile ReportListener reportListener;

    public static class Holder {
        private static final ReportCenter INSTANCE = new ReportCenter();

        public static ReportCenter getInstance() {
            return INSTANCE;
        }
    }

    public void report(String pageInfoKey, ReportRecord record) {
        if (record == null) {
            return;
        }
        ReportPayload payload = record.payload;
        if (payload != null && Statistics.isInitialized()) {
            Statistics.getChannel(payload.category).writeModelView(pageInfoKey, payload.bid, payload.data, payload.cid);
        }
        ReportListener listener = reportListener;
        if (listener != null) {
            listener.onReport(pageInfoKey, record);
        }
    }
}
