package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 搜索列表里选中的一项：显示名与坐标 "lat,lng"，checkedFlag 表示由用户选中
 */
@Keep
public class MapSearchResult implements Serializable {
    public String showName;
    public String location;
    public boolean checkedFlag;
}
