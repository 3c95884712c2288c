package com.meituan.sankuai.map.unity.lib.modules.transit.model;

import androidx.annotation.Keep;

/**
 * 公交页运营位（mapchannel/banner）
 */
@Keep
public class TransitBannerModel {
    public java.util.List<BannerItem> items;
}
