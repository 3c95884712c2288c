package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import androidx.annotation.Keep;

/**
 * 一张门脸图：缩略图与原图地址
 */
@Keep
public class FrontModel {
    public String smallPicUrl;
    public String picUrl;

    public String getSmallPicUrl() {
        return smallPicUrl;
    }
}
