package com.meituan.sankuai.map.unity.lib.views.searchkit;

import com.meituan.sankuai.map.unity.lib.modules.search.model.POISearchResultModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 搜索列表的一行：表头（我的位置）、分类标题（带图标与点击事件）、一个 POI（历史或结果）或加载中的尾部
 */
public class SearchListItem {
    public boolean hasHeader;
    public String cateName;
    public int cateIconID;
    public Function1<Integer, Unit> cateIconEvent;
    public POISearchResultModel poi;
    public boolean historyPOIFlag;
    public boolean loadingFooter;
}
