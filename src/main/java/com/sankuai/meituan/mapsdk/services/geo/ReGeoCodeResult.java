package com.sankuai.meituan.mapsdk.services.geo;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.mapsdk.services.base.Admin;

import java.util.List;

/**
 * 逆地理编码结果：坐标点、格式化地址与所在行政区，source 为数据来源
 */
public class ReGeoCodeResult {
    public String location;
    @SerializedName("formatted_address")
    public String formattedAddress;
    @SerializedName("addr_info")
    public List<Admin> addrInfo;
    public String source;

    public void setSource(String source) {
        this.source = source;
    }
}
