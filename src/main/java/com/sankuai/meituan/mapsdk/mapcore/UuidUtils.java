package com.sankuai.meituan.mapsdk.mapcore;

import android.content.Context;

import com.meituan.android.singleton.AppContext;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.mapsdk.core.utils.MapStorage;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

import java.util.UUID;

/**
 * 设备与用户标识：应用上下文、设备 uuid、登录用户 id 与容器平台
 */
public class UuidUtils {
    private static final String KEY_UUID = "key_map_uuid";
    public static Platform platformType = Platform.NATIVE;

    public static Context getContext() {
        return AppContext.context;
    }

    /** 首次使用时生成并存入 MapStorage，之后保持不变 */
    public static String getUuid() {
        MapStorage storage = MapStorage.getInstance(getContext());
        String uuid = storage.getString(KEY_UUID);
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            storage.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getUserId() {
        return String.valueOf(UserCenter.getInstance(getContext()).getUserId());
    }

    public static Platform getPlatformType() {
        return platformType;
    }
}
