package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 城市的打车开通状态（cityOpenStatus）；tag 为请求时的城市
 */
@Keep
public class TaxiOnlineValidModel {
    public int cityId;
    public boolean open;
    public String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }
}
