package com.meituan.sankuai.map.unity.lib.modules.search.model;

import androidx.annotation.Keep;

/**
 * 常用地址的一项：名称、地址与坐标
 */
@Keep
public class SearchItem {
    public String name;
    public String address;
    public String location;
}
