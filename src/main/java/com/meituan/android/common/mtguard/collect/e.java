package com.meituan.android.common.mtguard.collect;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;

import okhttp3.Interceptor;

/** The interceptor that the guard's own uploads go through: they are signed. */
public class e {
    public static final e a_4 = new e();

    public Interceptor getInterceptor() {
        return new Ok3CandyInterceptor();
    }
}
