package com.sankuai.meituan.mapsdk.mapcore.network;

import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

/**
 * 地图开放服务（检索、配置）的 Retrofit 单例
 */
public enum RetrofitService {
    INSTANCE;

    public final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(MapUtils.HOST_URL)
            .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
