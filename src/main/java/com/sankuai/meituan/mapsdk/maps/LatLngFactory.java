/*
 * Builds a LatLng from raw degrees and, depending on the requested type and the code returned by
 * AreaChecker.checkInChina, converts it between WGS-84 and GCJ-02 through CoordinateConverter.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.area.AreaChecker;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class LatLngFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*
     * 若设置type=2 且区域检查结果为 0，做 GPS->GCJ-02
     * 若设置type=1 且区域检查结果非 0，做 GCJ-02->GPS
     * 其余情况原样返回
     */
    public static LatLng newLatLng(double latitude, double longitude, int type) {

        Object[] objects = {latitude, longitude, type};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "ed0a860937e80779572da423275f6c8d",
                4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "ed0a860937e80779572da423275f6c8d");
        }
        // This unconverted point feeds the area check and is also the result when no branch
        // applies, for example type 3, or type 2 with a nonzero mode.
        LatLng latLng = new LatLng(latitude, longitude);
        int mode = AreaChecker.checkInChina(latLng);

        if (type == 2 && mode == 0) {
            // The converter takes longitude first and returns longitude at index 0 and latitude at
            // index 1, hence the swapped indexes when the LatLng is built.
            double[] latLngDouble = CoordinateConverter.wgs84togcj02(longitude, latitude);
            return new LatLng(latLngDouble[1], latLngDouble[0]);
        }
        if (type == 1 && mode != 0) {
            double[] latLngDouble = CoordinateConverter.gcj02towgs84(longitude, latitude);
            return new LatLng(latLngDouble[1], latLngDouble[0]);
        }
        return latLng;
    }
}
