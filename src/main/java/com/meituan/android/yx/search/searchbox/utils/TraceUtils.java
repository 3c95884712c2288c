package com.meituan.android.yx.search.searchbox.utils;

import com.google.gson.JsonObject;
import com.sankuai.common.utils.JsonUtils;

import java.util.Map;

/** Turns a default word's trace JSON into the map its exposure report carries. */
public final class TraceUtils {

    private TraceUtils() {
    }

    public static Object toTraceInfo(JsonObject trace) {
        return JsonUtils.fromJson(trace.toString(), Map.class);
    }
}
