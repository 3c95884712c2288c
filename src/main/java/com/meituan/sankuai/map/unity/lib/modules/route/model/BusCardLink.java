package com.meituan.sankuai.map.unity.lib.modules.route.model;

import androidx.annotation.Keep;

/**
 * 公交卡入口：名称与跳转链接
 */
@Keep
public class BusCardLink {
    public String name;
    public String url;

    public String getLink() {
        return url;
    }
}
