package com.meituan.sankuai.map.unity.lib.modules.search.model;

import androidx.annotation.Keep;

/**
 * 常用地址设置页的来源出行方式
 */
@Keep
public class RouteTab {
    public String tab_name;
}
