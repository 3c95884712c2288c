package com.sankuai.meituan.mapsdk.api;

import android.location.Location;

/**
 * 地图使用的定位数据来源的基类接口。
 * <br><br>
 * 定制定位数据源通过实现该接口，可以使地图的定位数据来自指定提供的位置。
 */
public interface LocationSource {

    /**
     * 激活定位数据源。定位数据提供者实现该函数以提供定位数据到地图。
     * <br>
     * 定位结果通过 {@link OnLocationChangedListener} 回调给地图。
     *
     * @param onLocationChangedListener 接收定位结果的监听。
     */
    void activate(OnLocationChangedListener onLocationChangedListener);

    /**
     * 停止定位数据源。定位数据提供者应该在此函数中取消位置数据的更新。
     */
    void deactivate();

    /**
     * 定位结果监听。
     */
    interface OnLocationChangedListener {

        /**
         * 当有定位结果返回时回调。
         *
         * @param location 定位结果。
         */
        void onLocationChanged(Location location);
    }
}
