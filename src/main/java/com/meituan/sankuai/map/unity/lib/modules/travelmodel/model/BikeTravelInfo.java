package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;

import java.util.List;

/**
 * 单车页的内容（mapchannel/wheel）：扫码骑车入口、运营位、各车型与是否显示底部常用地址卡片
 */
@Keep
public class BikeTravelInfo {
    public int isShowBikeScan;
    public String scanBikeUrl;
    public List<BannerItem> banners;
    public List<BikeItem> bikeList;
    public int showBikeBottomCard;
}
