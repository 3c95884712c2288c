package com.meituan.sankuai.map.unity.lib.modules.mapsearch.model;

import androidx.annotation.Keep;

/**
 * 地图搜索合并请求里休闲娱乐那一路的结果
 */
@Keep
public class SearchHappyData {
}
