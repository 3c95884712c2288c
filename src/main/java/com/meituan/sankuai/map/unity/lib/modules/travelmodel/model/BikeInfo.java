package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

/**
 * 单车页信息（mapchannel/wheel）
 */
@Keep
public class BikeInfo {
    public String title;
}
