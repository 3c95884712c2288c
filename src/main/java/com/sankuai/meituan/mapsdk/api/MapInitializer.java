package com.sankuai.meituan.mapsdk.api;

import android.content.Context;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.mapcore.area.AreaChecker;

/**
 * 地图SDK初始化：首次创建地图时加载地图内核 so 并在后台更新区域轮廓；记录当前页面
 */
public class MapInitializer {
    public static volatile boolean sdkInited;
    public static volatile boolean outlineStarted;
    public static volatile String curPageInfoKey;

    public static void initMapSDK(Context context) {
        curPageInfoKey = AppUtil.generatePageInfoKey(context);
        final Context appContext = context.getApplicationContext();
        if (!outlineStarted) {
            outlineStarted = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AreaChecker.update(appContext);
                }
            }, "mtmap-outline").start();
        }
        LibraryLoader.load();
    }

    /** so 加载成功后初始化地图内核 */
    public static void realInitMapSDK() {
        sdkInited = true;
    }

    public static String getCurPageInfoKey() {
        return curPageInfoKey;
    }
}
