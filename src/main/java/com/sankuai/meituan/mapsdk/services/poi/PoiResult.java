package com.sankuai.meituan.mapsdk.services.poi;

import java.util.List;

/**
 * POI检索结果：总数与本页的POI，source 为数据来源
 */
public class PoiResult {
    public int count;
    public List<Poi> pois;
    public String source;

    public void setSource(String source) {
        this.source = source;
    }

    public static class Poi {
        public String id;
        public String name;
        public String location;
        public String address;
    }
}
