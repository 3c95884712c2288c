package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.sankuai.map.unity.lib.models.base.GuessConfig;

/**
 * 地图频道总开关（mapchannel/config）：历史记录、跨城、我的位置、选点弹窗、猜你想去
 */
@Keep
public class OnOffConfig {
    public boolean show_history_record = true;
    public boolean cross_town = true;
    public boolean show_user_loc = true;
    public boolean show_map_sel = true;
    public GuessConfig guess_config;
    public com.meituan.sankuai.map.unity.lib.models.base.EBikeModelConfig route_page;
    /** 公交方案列表与详情的运营位开关 */
    public com.meituan.sankuai.map.unity.lib.models.base.BannerConfig banners;

    public boolean getShow_history_record() {
        return show_history_record;
    }

    public boolean getCross_town() {
        return cross_town;
    }

    public boolean getShow_user_loc() {
        return show_user_loc;
    }

    public boolean getShow_map_sel() {
        return show_map_sel;
    }

    public void setShow_history_record(int show) {
        show_history_record = show == 1;
    }

    public void setCross_town(int cross) {
        cross_town = cross == 1;
    }

    public void setShow_user_loc(int show) {
        show_user_loc = show == 1;
    }

    public void setShow_map_sel(int show) {
        show_map_sel = show == 1;
    }

    public com.meituan.sankuai.map.unity.lib.models.base.EBikeModelConfig getRoutePage() {
        if (route_page == null) {
            route_page = new com.meituan.sankuai.map.unity.lib.models.base.EBikeModelConfig();
        }
        return route_page;
    }

    public com.meituan.sankuai.map.unity.lib.models.base.BannerConfig getBanners() {
        return banners;
    }

    public GuessConfig getGuessConfig() {
        return guess_config;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
