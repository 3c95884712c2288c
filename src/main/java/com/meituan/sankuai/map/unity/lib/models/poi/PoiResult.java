package com.meituan.sankuai.map.unity.lib.models.poi;

import androidx.annotation.Keep;

/**
 * POI 检索结果：总数与本页 POI
 */
@Keep
public class PoiResult {
    public int count;
    public java.util.List<POI> pois;

    public int getCount() {
        return count;
    }

    public java.util.List<POI> getPois() {
        return pois;
    }
}
