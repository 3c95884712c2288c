package com.meituan.sankuai.map.unity.lib.manager;

/**
 * 频道 tab 的 Lottie 动画地址（Horn 下发）
 */
public final class TabLottieManager {
    private static final TabLottieManager INSTANCE = new TabLottieManager();
    private String lottieUrl = "";

    public static TabLottieManager getInstance() {
        return INSTANCE;
    }

    public void update(String url) {
        lottieUrl = url;
    }
}
