package com.meituan.sankuai.map.unity.lib.models.poi;

import androidx.annotation.Keep;

/**
 * 逆地理编码结果：格式化地址与附近 POI
 */
@Keep
public class ReGeoCodeResult {
    public String formatted_address;
    public java.util.List<POI> pois;
    public java.util.List<com.meituan.sankuai.map.unity.lib.models.base.Admin> addrInfo;
    /** 数据来源（Meituan、Tengxun …），由请求方填入 */
    public String source;

    public String getFormattedAddress() {
        return formatted_address;
    }

    public java.util.List<POI> getPois() {
        return pois;
    }

    public java.util.List<com.meituan.sankuai.map.unity.lib.models.base.Admin> getAddrInfo() {
        return addrInfo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
