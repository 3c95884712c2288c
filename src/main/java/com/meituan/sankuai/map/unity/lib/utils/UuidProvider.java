package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.meituan.uuid.GetUUID;

/**
 * 设备 uuid（来自 UUID SDK）
 */
public final class UuidProvider {
    private static final UuidProvider INSTANCE = new UuidProvider();

    public static UuidProvider getInstance() {
        return INSTANCE;
    }

    public String getUuid(Context context) {
        return GetUUID.getInstance().getUUID(context);
    }
}
