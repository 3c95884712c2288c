// Stand-in for Dianping's CAT monitor service base class (obfuscated monitor.impl.a): no monitor server.
package com.dianping.monitor.impl;

import android.content.Context;

public abstract class a {
    public final Context context;
    public final int appId;

    public a(Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    /** The device's union id that the reports carry. */
    public abstract String getUnionid();
}
