package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 终点的门脸图与到店评论（mapchannel/shop_guide_info）
 */
@Keep
public class FrontAndCommentsResult {
    public String poiId;
    public List<FrontModel> fronts;
    public List<String> comments;

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public List<FrontModel> getFronts() {
        return fronts;
    }

    public List<String> getComments() {
        return comments;
    }
}
