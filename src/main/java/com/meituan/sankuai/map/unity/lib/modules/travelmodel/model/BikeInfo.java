package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

/**
 * 单车页信息（mapchannel/wheel）的应答，即单车页的内容
 */
@Keep
public class BikeInfo extends BikeTravelInfo {
    public String title;
}
