// Stand-in for the map renderer (the native map engine behind MapView): it asks for its style over the SDK's
// HTTP provider, keeps the camera state and the markers added to it, and tells its camera listener when the
// camera moves; it draws nothing.
package com.sankuai.meituan.mapsdk.core;

import android.net.Uri;

import com.sankuai.meituan.mapsdk.api.OnRenderResponse;
import com.sankuai.meituan.mapsdk.api.module.http.HttpUtil;
import com.sankuai.meituan.mapsdk.api.provider.HttpResponse;
import com.sankuai.meituan.mapsdk.core.annotations.MarkerHandle;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapImpl {

    /** The style the engine draws with. */
    public static class MapStyle {
        public String styleName = "default";
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public static final MapStyle mapStyle = new MapStyle();

    public final List<MarkerHandle> markers = new CopyOnWriteArrayList<>();
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(39.908823, 116.39747), 10f, 0f, 0f);
    public OnCameraChangeListener cameraChangeListener;
    public byte[] styleData;

    /** Asks the render server for the style (the engine's first request); reports whether it came. */
    public void loadStyle(final OnRenderResponse renderResponse) {
        Map<String, Object> params = new HashMap<>();
        params.put("styleName", mapStyle.styleName);
        HttpUtil.getHttpUtilProvider().get(Uri.parse("https://api-map.render.example/tile/style"), new HashMap<String, Object>(), params,
                new HttpResponse() {
                    @Override
                    public void onFailure(Exception e) {
                        renderResponse.onTileResponse(false);
                    }

                    @Override
                    public void onResponse(int status, Map<String, Object> headers, byte[] data) {
                        styleData = status == 200 ? data : null;
                        renderResponse.onTileResponse(styleData != null);
                    }
                });
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera (an API call or a gesture) and reports it. */
    public void moveCamera(CameraPosition position) {
        cameraPosition = position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
    }

    public MarkerHandle addMarker(MarkerOptions options) {
        MarkerHandle marker = new MarkerHandle(options.position, options.icon);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(MarkerHandle marker) {
        marker.remove();
        markers.remove(marker);
    }
}
