// Stand-in for Dianping's NV (Shark) network SDK globals: NV is never initialised here, so callers take
// their OkHttp path.
package com.dianping.nvnetwork;

import android.content.Context;

import com.meituan.android.singleton.AppContext;

public class NVGlobal {

    /** Whether NV has been initialised: never, here. */
    public static boolean s() {
        return false;
    }

    /** The context NV was initialised with: the app's. */
    public static Context b() {
        return AppContext.context;
    }
}
