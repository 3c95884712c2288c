package com.sankuai.meituan.mapsdk.mapcore.area;

import androidx.annotation.Keep;

/**
 * 区域轮廓配置：版本号与轮廓 GeoJSON 的下载地址
 */
@Keep
public class OutlineConfig {
    @Keep
    public String version;
    @Keep
    public String url;
}
