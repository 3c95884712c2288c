package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 出行频道 tab（mapchannel/tabs）：各 tab、选中的 tab key 与实验分组
 */
@Keep
public class TravelTabs {
    public List<TravelItemModel> list;
    public String tabSelectedKey;
    public int feedbackOpen;
    public String os;
    public int ridingTestGroup;

    /** tab 请求的缓存 key：时间戳、是否路线页、实验分组 */
    public static String buildRequestUrl(String utc, String routeMode, String groupTest) {
        return "mapchannel/tabs?utc=" + utc + "&routeMode=" + routeMode + "&groupTest=" + groupTest;
    }
}
