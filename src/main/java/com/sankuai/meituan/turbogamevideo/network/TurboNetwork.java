package com.sankuai.meituan.turbogamevideo.network;

import com.sankuai.meituan.turbogamevideo.network.api.TurboPendentApi;

/** The pendant API (watch reports) over {@link NetworkManager}'s Retrofit. */
public class TurboNetwork {
    private static final TurboNetwork INSTANCE = new TurboNetwork();
    private final TurboPendentApi service = NetworkManager.getInstance().create(TurboPendentApi.class);

    public static TurboNetwork getInstance() {
        return INSTANCE;
    }

    public TurboPendentApi getService() {
        return service;
    }
}
