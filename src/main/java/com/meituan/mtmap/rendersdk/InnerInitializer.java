package com.meituan.mtmap.rendersdk;

/**
 * 渲染SDK的初始化状态：地图内核 so 是否已加载
 */
public class InnerInitializer {
    public static volatile boolean soLoaded;

    public static void setSoLoaded(boolean loaded) {
        soLoaded = loaded;
    }
}
