package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.api.LocationSource;

/**
 * 地图的定位数据来源（LocationSource 的另一名称）：地图激活时交给它接收定位结果的监听
 */
public interface v {
    void activate(a listener);

    void deactivate();

    /** 接收定位结果 */
    interface a extends LocationSource.OnLocationChangedListener {
    }

    /** 地图自己的定位监听：移动"我的位置"图标 */
    interface b extends a {
    }
}
