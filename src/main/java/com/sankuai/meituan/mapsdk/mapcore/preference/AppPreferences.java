package com.sankuai.meituan.mapsdk.mapcore.preference;

import com.sankuai.meituan.mapsdk.core.utils.MapStorage;
import com.sankuai.meituan.mapsdk.mapcore.UuidUtils;

/**
 * 地图开放服务的签名与身份信息，存于 MapStorage
 */
public class AppPreferences {
    public static final String KEY_SIG = "key_map_sig";
    public static final String KEY_IDENTITY_USER = "key_map_identity_user";
    public static final String KEY_IDENTITY_DEVICE = "key_map_identity_device";
    private static final AppPreferences INSTANCE = new AppPreferences();

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    private String get(String key) {
        return MapStorage.getInstance(UuidUtils.getContext()).getString(key);
    }

    public String getSig() {
        return get(KEY_SIG);
    }

    public String getIdentityUserKey() {
        return get(KEY_IDENTITY_USER);
    }

    public String getIdentityDeviceKey() {
        return get(KEY_IDENTITY_DEVICE);
    }
}
