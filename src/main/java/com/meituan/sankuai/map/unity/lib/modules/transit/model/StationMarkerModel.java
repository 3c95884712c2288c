package com.meituan.sankuai.map.unity.lib.modules.transit.model;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.cluster.core.ClusterItem;
import com.meituan.sankuai.map.unity.lib.cluster.render.ClusterMarkerRender;
import com.meituan.sankuai.map.unity.lib.utils.MarkerViewFactory;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.R;

/**
 * 方案里的一个上车或下车站：位置、站名、线路名与颜色，图标是上车或下车标记
 */
public class StationMarkerModel implements ClusterItem<StationMarkerModel>, ClusterMarkerRender.IconItem {
    public final LatLng position;
    public final String name;
    public final boolean up;
    public final BitmapDescriptor icon;
    public String lineTitle;
    public String location;
    public int zIndex;
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public String color;

    public StationMarkerModel(LatLng position, String name, boolean up, Context context) {
        this.position = position;
        this.name = name;
        this.up = up;
        this.icon = BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(context, up ? R.drawable.ic_take_on : R.drawable.ic_take_off));
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public StationMarkerModel getItem() {
        return this;
    }

    @Override
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
