package com.meituan.android.singleton;

import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/** The named network call factories of the app (e.g. "defaultnvnetwork"), one per name, made on first use. */
public class s {
    private static final Map<String, RawCall.Factory> FACTORIES = new HashMap<>();

    public static synchronized RawCall.Factory a(String name) {
        RawCall.Factory factory = FACTORIES.get(name);
        if (factory == null) {
            factory = OkHttp3CallFactory.create(new OkHttpClient());
            FACTORIES.put(name, factory);
        }
        return factory;
    }
}
