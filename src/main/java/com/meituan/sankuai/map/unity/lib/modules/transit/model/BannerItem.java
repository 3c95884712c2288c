package com.meituan.sankuai.map.unity.lib.modules.transit.model;

import androidx.annotation.Keep;

/**
 * 一个运营位：图片与跳转链接
 */
@Keep
public class BannerItem {
    public String imageUrl;
    public String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return url;
    }
}
