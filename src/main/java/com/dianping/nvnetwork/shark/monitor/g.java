package com.dianping.nvnetwork.shark.monitor;

/** The network monitor: the last measured HTTP (b) and TCP (d) round-trip times in ms, -1 before any measure. */
public class g {
    private static final g INSTANCE = new g();
    public volatile double httpRtt = -1;
    public volatile double tcpRtt = -1;

    public static g a() {
        return INSTANCE;
    }

    public double b() {
        return httpRtt;
    }

    public double d() {
        return tcpRtt;
    }
}
