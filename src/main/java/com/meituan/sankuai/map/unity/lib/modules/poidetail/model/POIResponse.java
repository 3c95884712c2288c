/*
 * Wraps a POI detail response: the POI itself, its album, collection state, traffic channel ids
 * and display flags. Its getters turn integer flags into booleans, where only 1 means true.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

import com.meituan.sankuai.map.unity.lib.base.BaseModel;

import java.util.List;

@Keep
public class POIResponse extends BaseModel {
    public POIDetail poi;
    public List<String> album;
    /**
     * Stays -1 until the response sets it; only 1 counts as collected.
     */
    public int isCollection = -1;
    public String trafficChannelCateIds;
    public String trafficChannelTitle;
    public int trafficChannelIndex;

    public String reportUrl;

    public List<Channel> channels;

    public String trafficCateIds;

    public int showChannelBar;

    /**
     * 推荐路线
     */
    public int isShowRoute;

    public int isForeign;

    /**
     * 是否显示问题提交卡片
     */
    public int isShowQuestionCard;

    public boolean isPoiCollected() {
        return isCollection == 1;
    }

    /**
     * Returns trafficCateIds, the value POIDetailActivity sends with the nearby request.
     */
    public String getTrafficChannelCateIds() {
        return trafficCateIds;
    }

    public void setTrafficChannelCateIds(String trafficChannelCateIds) {
        this.trafficChannelCateIds = trafficChannelCateIds;
    }

    public boolean isShowChannelBar() {
        return showChannelBar == 1;
    }
}
