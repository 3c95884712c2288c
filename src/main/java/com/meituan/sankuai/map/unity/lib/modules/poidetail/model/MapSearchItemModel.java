package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

/**
 * 收藏的一个 POI：id、名称与坐标
 */
@Keep
public class MapSearchItemModel {
    public String poiId;
    public String name;
    public String location;
}
