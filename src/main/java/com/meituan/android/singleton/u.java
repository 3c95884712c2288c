package com.meituan.android.singleton;

import com.meituan.android.base.common.util.net.a;

/** The app's uuid source, made on first use. */
public class u {
    private static a source;

    public static synchronized a a() {
        if (source == null && d_2.a != null) {
            source = new a(d_2.a);
        }
        return source;
    }
}
