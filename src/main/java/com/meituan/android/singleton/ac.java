package com.meituan.android.singleton;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

/**
 * The app's shared transport, by name ("oknv", "defaultokhttp" ...). Every name here is the
 * okhttp3 transport over one client.
 */
public final class ac {

    private static final RawCall.Factory FACTORY = OkHttp3CallFactory.create(new OkHttpClient());

    private ac() {
    }

    public static RawCall.Factory a(String name) {
        return FACTORY;
    }
}
