package com.meituan.sankuai.map.unity.lib.modules.route.viewmodel;

import java.util.HashMap;

/**
 * 页面之间传递大数据（如选点页的路线点 line_points）的内存仓库
 */
public class RouteDataStore {
    private static final RouteDataStore INSTANCE = new RouteDataStore();
    public HashMap<String, Object> dataMap = new HashMap<>();

    public static RouteDataStore getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return dataMap.get(key);
    }

    public void put(String key, Object value) {
        dataMap.put(key, value);
    }

    public void clear() {
        dataMap.clear();
    }
}
