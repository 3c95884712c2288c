package com.sankuai.meituan.turbogamevideo.network;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.turbogamevideo.network.api.TurboGameVideoEarnApi;

import okhttp3.OkHttpClient;

/**
 * The video game's network: one Retrofit over the game server; {@link #create} gives its services.
 * This class hands out the earn API (login, assets, tasks, red packets, sign-in).
 */
public class NetworkManager {
    public static final String BASE_URL = "https://game.meituan.com/";
    private static final NetworkManager INSTANCE = new NetworkManager();

    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    private final TurboGameVideoEarnApi api = create(TurboGameVideoEarnApi.class);

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public TurboGameVideoEarnApi getService() {
        return api;
    }

    public TurboGameVideoEarnApi getApi() {
        return api;
    }

    public TurboGameVideoEarnApi getApiService() {
        return api;
    }

    public TurboGameVideoEarnApi getClient() {
        return api;
    }
}
