package com.meituan.sankuai.map.unity.lib.modules.travelmodel.model;

import androidx.annotation.Keep;

/**
 * 频道 tab 请求的缓存：上次的请求参数与应答
 */
@Keep
public class TabsRequestCacheModel {
    public String requestKey;
    public String response;

    public String getRequestUrl() {
        return requestKey;
    }

    public String getResponse() {
        return response;
    }
}
