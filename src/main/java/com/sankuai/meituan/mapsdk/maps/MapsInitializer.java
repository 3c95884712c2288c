package com.sankuai.meituan.mapsdk.maps;

/**
 * 地图SDK的全局设置：服务环境与 CAT 上报的 appId
 */
public class MapsInitializer {

    public enum MTMapEnv {
        STAGE, RELEASE
    }

    public static volatile MTMapEnv mtMapEnv = MTMapEnv.RELEASE;
    public static volatile int catAppId;

    public static MTMapEnv getMTMapEnv() {
        return mtMapEnv;
    }

    public static int getCatAppId() {
        return catAppId;
    }
}
