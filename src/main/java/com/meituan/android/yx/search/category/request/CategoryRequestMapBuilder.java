package com.meituan.android.yx.search.category.request;

import android.text.TextUtils;

import com.meituan.android.yx.search.category.CategoryArguments;

import java.util.HashMap;

/** The query of {@link CategoryRetrofitService}: the POI, the categories asked for, the entrance and the request type. */
public final class CategoryRequestMapBuilder {

    private CategoryRequestMapBuilder() {
    }

    public static HashMap<String, Object> buildParams(String type, CategoryRequestParams params, CategoryArguments arguments) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestType", type);
        if (arguments != null) {
            map.put("poiId", arguments.poiId);
            putText(map, "poiIdStr", arguments.poiIdStr);
            putText(map, "entrance", arguments.entrance);
            putText(map, "source", arguments.source);
        }
        if (params != null && params.firstCategoryId > 0) {
            map.put("firstCategoryId", params.firstCategoryId);
        }
        if (params != null && params.secondCategoryId > 0) {
            map.put("secondCategoryId", params.secondCategoryId);
        }
        return map;
    }

    private static void putText(HashMap<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
