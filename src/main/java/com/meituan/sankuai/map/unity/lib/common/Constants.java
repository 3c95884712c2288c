package com.meituan.sankuai.map.unity.lib.common;

/**
 * 地图频道常量
 */
public final class Constants {
    /** AB 策略：对照组 */
    public static final int STRATEGY_A = 0;
    /** 镜头动画时长（毫秒） */
    public static final int MAP_ANIM_TIME = 300;
    /** 缩放级别越界时的默认值 */
    public static final int ZOOM_LEVEL_TENCENT = 16;

    /** 打车页的来源：路线页的驾车 tab */
    public static final String QCSC_MAP_CHANNEL_DRIVING = "mapchannel_driving";
    /** 打车页的来源：路线页的公交 tab */
    public static final String QCSC_MAP_CHANNEL_TRANSIT = "mapchannel_transit";

    private Constants() {
    }

    public static final float ZOOM_LEVEL_THRESHOLD = 10f;

    public static String getAppVersionName(android.app.Application application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
