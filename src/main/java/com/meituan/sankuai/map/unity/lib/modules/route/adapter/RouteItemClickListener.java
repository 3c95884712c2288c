package com.meituan.sankuai.map.unity.lib.modules.route.adapter;

/**
 * 列表项点击：项的数据与位置
 */
public interface RouteItemClickListener<T> {
    void onItemClick(T obj, int index);
}
