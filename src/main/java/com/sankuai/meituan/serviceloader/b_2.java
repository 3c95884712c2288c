package com.sankuai.meituan.serviceloader;

import android.content.Context;

/**
 * Start-up hook of the service loader, called by the Application. The registry is filled by the
 * program's own start code through {@link ServiceLoader#register}, so there is nothing to read here.
 */
public final class b_2 {

    private b_2() {
    }

    public static void a(Context context) {
    }
}
