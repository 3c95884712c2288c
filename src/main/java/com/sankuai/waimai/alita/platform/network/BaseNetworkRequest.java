package com.sankuai.waimai.alita.platform.network;

import com.google.gson.Gson;
import com.meituan.android.singleton.l;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit an Alita request goes through: its base URL and Gson, answering as rx Observables. */
public abstract class BaseNetworkRequest extends l<Retrofit> {

    public abstract String getBaseUrl();

    public abstract Gson getGson();

    @Override
    protected Retrofit a() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build();
    }
}
