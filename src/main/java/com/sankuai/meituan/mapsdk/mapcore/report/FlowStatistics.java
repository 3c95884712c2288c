package com.sankuai.meituan.mapsdk.mapcore.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络流量统计：按接口（api-key-cid）累计请求数与上下行字节
 */
public class FlowStatistics {
    private static final FlowStatistics INSTANCE = new FlowStatistics();

    /** apiKey -> {请求数, 上行字节, 下行字节} */
    public final Map<String, long[]> flows = new ConcurrentHashMap<>();

    public static FlowStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized void addFlow(String apiKey, int requestBytes, int responseBytes) {
        long[] flow = flows.get(apiKey);
        if (flow == null) {
            flow = new long[3];
            flows.put(apiKey, flow);
        }
        flow[0]++;
        flow[1] += requestBytes;
        flow[2] += responseBytes;
    }
}
