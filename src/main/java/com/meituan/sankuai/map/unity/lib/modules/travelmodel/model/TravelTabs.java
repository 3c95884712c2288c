package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

/**
 * 出行频道 tab（mapchannel/tabs）
 */
@Keep
public class TravelTabs {
    public java.util.List<String> tabs;
}
