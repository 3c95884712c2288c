package com.sankuai.meituan.mapsdk.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.api.OnRenderResponse;
import com.sankuai.meituan.mapsdk.api.module.loader.LibraryLoader;
import com.sankuai.meituan.mapsdk.core.widgets.CompassView;
import com.sankuai.meituan.mapsdk.core.widgets.ScaleControlView;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

/**
 * 地图视图：创建时初始化地图SDK（加载内核 so）、请求地图样式，承载地图内核与指南针、比例尺控件，
 * 相机变化时转动指南针、更新比例尺；保存与恢复相机状态。
 */
public class MapViewImpl extends FrameLayout implements MapImpl.OnCameraChangeListener {
    /** 美团地图 */
    public static final int MAP_TYPE = 3;
    private static final String KEY_SUPER = "super";
    private static final String KEY_MEMO = "map_memo";

    public final MapImpl map = new MapImpl();
    public final CompassView compassView;
    public final ScaleControlView scaleControlView;
    public final boolean textureMap;

    public MapViewImpl(Context context, MapViewOptions options) {
        super(context);
        textureMap = options.getRenderType() == MapViewOptions.MAP_RENDER_TYPE_TEXTUREVIEW;
        MapInitializer.initMapSDK(context);
        MapReport.mapCreate(context, textureMap, MAP_TYPE, Platform.NATIVE);
        if (!LibraryLoader.loaded) {
            MapReport.mapException(context, textureMap, MAP_TYPE, MapReport.MAP_ERROR_SDK, Platform.NATIVE);
        }
        compassView = new CompassView(context);
        addView(compassView);
        compassView.setEnabled(options.isCompassEnabled());
        scaleControlView = new ScaleControlView(context);
        addView(scaleControlView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        scaleControlView.setEnabled(options.isScaleControlsEnabled());
        map.cameraChangeListener = this;
        final Context reportContext = context;
        map.loadStyle(new OnRenderResponse() {
            @Override
            public void onTileResponse(boolean result) {
                MapReport.mapRender(reportContext, MAP_TYPE, Platform.NATIVE, result);
            }
        });
        if (options.getCamera() != null) {
            map.moveCamera(options.getCamera());
        } else {
            onCameraChange(map.getCameraPosition());
        }
    }

    public void setCompassEnabled(boolean enabled) {
        compassView.setEnabled(enabled);
        compassView.updateRotation(compassView.rotation);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // 地图顺时针转 bearing 度时，正北指向逆时针 bearing 度
        compassView.updateRotation(-position.bearing);
        updateScale(position);
    }

    // 比例尺：当前纬度与缩放级别下不超过最大宽度的最大刻度
    private void updateScale(CameraPosition position) {
        float density = getResources().getDisplayMetrics().density;
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(position.target.latitude))
                / Math.pow(2, position.zoom) / density;
        int[] steps = ScaleControlView.scaleSteps;
        int step = steps[steps.length - 1];
        for (int candidate : steps) {
            if (candidate / metersPerPixel <= ScaleControlView.maxBarWidth) {
                step = candidate;
                break;
            }
        }
        scaleControlView.scaleWidth = (float) (step / metersPerPixel);
        scaleControlView.text = step >= 1000 ? step / 1000 + "公里" : step + "米";
        scaleControlView.requestLayout();
        scaleControlView.invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        MapMemo memo = new MapMemo();
        memo.cameraPosition = map.getCameraPosition();
        memo.compassEnabled = compassView.isEnabled();
        memo.enabled = scaleControlView.isEnabled();
        Bundle state = new Bundle();
        state.putParcelable(KEY_SUPER, super.onSaveInstanceState());
        state.putParcelable(KEY_MEMO, memo);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(MapMemo.class.getClassLoader());
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER));
        MapMemo memo = bundle.getParcelable(KEY_MEMO);
        if (memo != null) {
            compassView.setEnabled(memo.compassEnabled);
            scaleControlView.setEnabled(memo.enabled);
            map.moveCamera(memo.cameraPosition);
        }
    }
}
