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

    /** 有名称且坐标可解析才展示 */
    public boolean isValid() {
        return !android.text.TextUtils.isEmpty(name) && com.meituan.sankuai.map.unity.lib.utils.LocationUtils.parseLatLng(location) != null;
    }
}
