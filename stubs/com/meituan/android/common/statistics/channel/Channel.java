// Stand-in for Meituan's Lx analytics channel (statistics.channel.Channel): writes events into Statistics' record list.
package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.Statistics;

import java.util.Map;

public class Channel {

    private final String name;

    public Channel(String name) {
        this.name = name;
    }

    public void writePageView(String pageInfoKey, String cid, Map<String, Object> lab) {
        write("PV", pageInfoKey, null, cid, lab);
    }

    public void writePageDisappear(String pageInfoKey, String cid, Map<String, Object> lab) {
        write("PD", pageInfoKey, null, cid, lab);
    }

    public void writeModelView(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
        write("MV", pageInfoKey, bid, cid, lab);
    }

    public void writeModelClick(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
        write("MC", pageInfoKey, bid, cid, lab);
    }

    public void writeSystemCheck(String pageInfoKey, String bid, Map<String, Object> lab, String cid) {
        write("SC", pageInfoKey, bid, cid, lab);
    }

    private void write(String event, String pageInfoKey, String bid, String cid, Map<String, Object> lab) {
        Statistics.record(name + " " + event + " " + pageInfoKey + " " + bid + " " + cid + " " + lab);
    }
}
