package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

/**
 * 单车页的一种车（bikeId：bike、motorbike）：标题、副标题、图标与跳转链接
 */
@Keep
public class BikeItem {
    public String bikeId;
    public String title;
    public String subTitle;
    public String iconUrl;
    public String url;
}
