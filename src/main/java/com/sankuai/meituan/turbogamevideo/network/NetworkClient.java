package com.sankuai.meituan.turbogamevideo.network;

import com.sankuai.meituan.turbogamevideo.network.api.TurboShortVideo;

/** The content API (feed, comments) over {@link NetworkManager}'s Retrofit. */
public class NetworkClient {
    private static final NetworkClient INSTANCE = new NetworkClient();
    private final TurboShortVideo service = NetworkManager.getInstance().create(TurboShortVideo.class);

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    public TurboShortVideo getService() {
        return service;
    }

    public TurboShortVideo getApi() {
        return service;
    }
}
