package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;

/**
 * 地图视图：承载地图内核视图（MapViewImpl），转交页面生命周期与触摸，给出地图操作入口 MTMap
 */
public class MapView extends FrameLayout {

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public MapViewImpl mapViewImpl;
    private MTMap map;
    private OnMapTouchListener touchListener;
    public int mapType;
    public String mapKey;
    public MapViewOptions options;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, int mapType) {
        this(context, null);
        this.mapType = mapType;
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    /** 地图内核创建时的初始配置（如初始视野），在 onCreate 前设置 */
    public void setMapViewOptions(MapViewOptions options) {
        this.options = options;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** 创建地图内核 */
    public void onCreate(Bundle savedInstanceState) {
        if (mapViewImpl == null) {
            mapViewImpl = new MapViewImpl(getContext(), options != null ? options : new MapViewOptions());
            addView(mapViewImpl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public MTMap getMap() {
        if (map == null) {
            onCreate(null);
            map = new MTMap(mapViewImpl);
        }
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
