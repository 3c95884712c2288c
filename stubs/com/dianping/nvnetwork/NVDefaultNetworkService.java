// Stand-in for Dianping's NV (Shark) network service: holds its context; requests made through it go over
// okhttp (see NVNetworkCallFactory).
package com.dianping.nvnetwork;

import android.content.Context;

public class NVDefaultNetworkService {
    public final Context context;

    public NVDefaultNetworkService(Context context) {
        this.context = context;
    }
}
