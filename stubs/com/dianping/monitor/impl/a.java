// Stand-in for Dianping's CAT monitor service base class (obfuscated monitor.impl.a): no monitor server.
package com.dianping.monitor.impl;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class a {
    public final Context context;
    public final int appId;

    /** What was reported, one line a report: "command code tunnel". */
    public final List<String> records = new CopyOnWriteArrayList<>();

    public a(Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    /** The device's union id that the reports carry. */
    public abstract String getUnionid();

    /** Reports one request of the command (a URL) with its network, tunnel, result code, sizes and time: recorded here. */
    public void pv(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int responseTime, String ip) {
        records.add(command + " " + code + " " + tunnel);
    }
}
