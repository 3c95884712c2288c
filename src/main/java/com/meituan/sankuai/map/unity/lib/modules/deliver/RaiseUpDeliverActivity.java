/*
 * Handles an incoming deep-link URI and forwards it to a POI detail, map search or route screen.
 * It first checks the URI host against the app host resource or one fixed alternative host, then
 * chooses a screen by exact path match. Query parameters are parsed into typed launch arguments,
 * with lenient fallbacks: 0.0 for coordinates, -1 for the city id, and fixed default request and
 * zoom values. When this activity launches another screen and stays open, onActivityResult copies
 * that screen's result to its own caller and closes. Each private helper, and the POI and route
 * branches of onCreate, first asks PatchProxy whether a redirect handles the call; if one does,
 * its dispatched result replaces the code below.
 */
package com.meituan.sankuai.map.unity.lib.modules.deliver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchActivity;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.POIDetailActivity;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.utils.TextMatchUtils;
import com.meituan.sankuai.map.unity.lib.utils.StringUtils;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.R;

public final class RaiseUpDeliverActivity extends AppCompatActivity {
    /**
     * Static redirect shared by all instances. Each guarded method copies it into a local and
     * passes it to PatchProxy.isSupport before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns 0.0 for null, empty or unparsable text, so "12.5" gives 12.5 and "abc" gives 0.0.
     * Callers cannot tell a literal "0" from bad input, and the route branch treats both as a
     * missing distance.
     */
    private final double toDoubleOrZero(String value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a00a9bca1bfab103420b7ac16bbfedf3", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(args, this, redirect, false, "a00a9bca1bfab103420b7ac16bbfedf3")).doubleValue();
        } else if (value == null || value.length() == 0) {
            return 0.0d;
        } else {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
                return 0.0d;
            }
        }
    }

    private final long toLongOrZero(String value) {
        Object[] args = {value};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d76784c02f0b3e5e63f82ef1929f8f9c", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, false, "d76784c02f0b3e5e63f82ef1929f8f9c")).longValue();
        } else if (value == null || value.length() == 0) {
            return 0;
        } else {
            try {
                return Long.parseLong(value);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * Reads every parameter name from string resources, so renaming a resource changes the
     * accepted URI. It returns false, without launching anything, when the map source is empty, or
     * when the keyword is empty and searchType is not "food". Otherwise it launches the search and
     * returns true, and onCreate finishes this activity only on false.
     */
    private final boolean launchMapSearch(Uri uri) {
        Object[] args = {uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dbbff0c20881e454669dd81f8d99712f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "dbbff0c20881e454669dd81f8d99712f")).booleanValue();
        }
        String mapSource = uri.getQueryParameter(getString(R.string.map_search_map_source));
        String keyword = uri.getQueryParameter(getString(R.string.map_search_keyword));
        String searchStatus = uri.getQueryParameter(getString(R.string.map_search_search_status));
        String landMark = uri.getQueryParameter(getString(R.string.map_search_land_mark));
        String landMarkLocation = uri.getQueryParameter(getString(R.string.map_search_land_mark_location));
        String hotelTimeCond = uri.getQueryParameter(getString(R.string.map_search_hotel_time_cond));
        String cityIdParam = uri.getQueryParameter(getString(R.string.map_search_cityId));
        String latitudeParam = uri.getQueryParameter(getString(R.string.map_search_latitude));
        String longitudeParam = uri.getQueryParameter(getString(R.string.map_search_longitude));
        String shouldMarkParam = uri.getQueryParameter(getString(R.string.map_search_should_mark));
        String markName = uri.getQueryParameter(getString(R.string.map_search_mark_name));
        String requestCodeParam = uri.getQueryParameter(getString(R.string.map_search_request_code));
        String searchType = uri.getQueryParameter(getString(R.string.map_search_search_type));
        String searchPoiId = uri.getQueryParameter(getString(R.string.map_search_search_poid_id));
        if (mapSource == null || mapSource.length() == 0) {
            return false;
        }
        boolean noKeyword = keyword == null || keyword.length() == 0;
        // A "food" search may go ahead with a null or empty keyword, which is passed on unchanged.
        if (noKeyword && !StringUtils.isEqual(searchType, "food")) {
            return false;
        }
        // The city id stays -1 when the parameter is absent or not a valid long.
        long cityId = -1;
        if (cityIdParam != null && cityIdParam.length() > 0) {
            try {
                cityId = Long.parseLong(cityIdParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Coordinates default to 0.0. Only NumberFormatException is caught, because null and empty
        // values are filtered out before parsing.
        double longitude = 0.0d;
        double latitude;
        if (latitudeParam != null && latitudeParam.length() > 0) {
            try {
                latitude = Double.parseDouble(latitudeParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                latitude = 0.0d;
            }
        } else {
            latitude = 0.0d;
        }
        if (longitudeParam != null && longitudeParam.length() > 0) {
            try {
                longitude = Double.parseDouble(longitudeParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // shouldMark is true only for the exact text "1"; "true" or "2" give false.
        boolean shouldMark = (shouldMarkParam == null || shouldMarkParam.length() <= 0) ? false : StringUtils.isEqual(shouldMarkParam, "1");
        // An absent or unparsable request code ("abc") leaves this default of 30001.
        int requestCode = 30001;
        if (requestCodeParam != null && requestCodeParam.length() > 0) {
            try {
                requestCode = Integer.parseInt(requestCodeParam);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MapSearchActivity.launch(this, mapSource, keyword, searchStatus, landMark, landMarkLocation, hotelTimeCond, cityId, latitude, longitude, shouldMark, markName, requestCode, searchType, searchPoiId);
        return true;
    }

    // True when the mode is empty or not one of the supported travel modes.
    private final boolean isNotTravelMode(String mode) {
        Object[] args = {mode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "99122356872e954defde4e0bf3a25c67", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "99122356872e954defde4e0bf3a25c67")).booleanValue();
        }
        // Seven modes are accepted. The route branch calls this twice: once to decide whether to
        // infer a mode from distance, and once to fall back to driving.
        return mode == null || mode.length() == 0 || (!TextMatchUtils.matches(mode, "walking", false) && !TextMatchUtils.matches(mode, "riding", false) && !TextMatchUtils.matches(mode, "mtbike", false) && !TextMatchUtils.matches(mode, "mtebike", false) && !TextMatchUtils.matches(mode, "transit", false) && !TextMatchUtils.matches(mode, "driving", false) && !TextMatchUtils.matches(mode, "taxi", false));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result handling is bracketed by the PrivacyAop before and after hooks.
        PrivacyAop.beforeActivityResult();
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts as a relay: the child screen's result code and intent become this activity's
        // result, and the activity then closes.
        setResult(resultCode, intent);
        finish();
        PrivacyAop.afterActivityResult();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String.valueOf(getIntent());
        getIntent();
        Uri data = getIntent().getData();
        if (data != null) {
            getIntent().getDataString();
            String host = data.getHost();
            data.getQueryParameter("id");
            String path = data.getPath();
            data.getEncodedPath();
            data.getQuery();
            // With an empty host, or a host that matches neither accepted value, onCreate returns
            // early and launches nothing.
            if (TextUtils.isEmpty(host)) {
                return;
            }
            if (!StringUtils.isEqual(host, getString(R.string.meituan_host))) {
                if (!StringUtils.isEqual(host, "www.market.example")) {
                    return;
                }
            }
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Paths are compared for exact equality with string resources, so a trailing slash or
            // different case matches no branch.
            if (StringUtils.isEqual(path, getString(R.string.map_unity_path))) {
                Object[] args = {data};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                // If a patch handles the POI branch, all parsing below is skipped, but the
                // finish() after this block still runs.
                if (PatchProxy.isSupport(args, this, redirect, false, "289d93cc24576774dca19e793a1c7a78", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "289d93cc24576774dca19e793a1c7a78");
                } else {
                    String mapSource = data.getQueryParameter(getString(R.string.raise_up_deliver_map_source));
                    String poiId = data.getQueryParameter(getString(R.string.raise_up_deliver_poi_id));
                    String overseasParam = data.getQueryParameter(getString(R.string.raise_up_deliver_overseas));
                    String latitudeParam = data.getQueryParameter(getString(R.string.raise_up_deliver_latitude));
                    String longitudeParam = data.getQueryParameter(getString(R.string.raise_up_deliver_longitude));
                    String zoomParam = data.getQueryParameter(getString(R.string.scheme_zoomlevel));
                    String startName = data.getQueryParameter("start_name");
                    String startLatParam = data.getQueryParameter("start_latitude");
                    String startLonParam = data.getQueryParameter("start_longitude");
                    String startPoiId = data.getQueryParameter("start_poi_id");
                    String mode = data.getQueryParameter("mode");
                    // A missing map source becomes "" so the launch always receives a non-null
                    // string.
                    if (mapSource == null) {
                        mapSource = "";
                    }
                    double latitude;
                    if (latitudeParam != null && latitudeParam.length() > 0) {
                        try {
                            latitude = Double.parseDouble(latitudeParam);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            latitude = 0.0d;
                        }
                    } else {
                        latitude = 0.0d;
                    }
                    double longitude;
                    if (longitudeParam != null && longitudeParam.length() > 0) {
                        try {
                            longitude = Double.parseDouble(longitudeParam);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            longitude = 0.0d;
                        }
                    } else {
                        longitude = 0.0d;
                    }
                    boolean overseas;
                    // Valid coordinates decide the overseas flag through LocationUtils.isOverseas.
                    // Otherwise a non-empty overseas parameter decides it ("1" is true, anything
                    // else false) and the coordinates are reset to 0.0. With neither, overseas is
                    // false. For example, no coordinates with overseas=1 gives overseas true at
                    // 0.0, 0.0.
                    if (LocationUtils.isValidLatLng(latitude, longitude)) {
                        overseas = LocationUtils.isOverseas(latitude, longitude);
                    } else if (!TextUtils.isEmpty(overseasParam)) {
                        overseas = TextUtils.equals(overseasParam, "1");
                        latitude = 0.0d;
                        longitude = 0.0d;
                    } else {
                        latitude = 0.0d;
                        longitude = 0.0d;
                        overseas = false;
                    }
                    String target = data.getQueryParameter("target");
                    String schemeName = data.getQueryParameter(getString(R.string.scheme_name));
                    // There are three launch forms. The "guess_you_like" target passes the scheme
                    // name and poiId. A missing poiId launches by coordinates with zoom, name and
                    // address. Otherwise the poiId launch also carries the start point and travel
                    // mode.
                    if (StringUtils.isEqual("guess_you_like", target)) {
                        POIDetailActivity.launch(this, mapSource, latitude, longitude, schemeName, poiId, "guess_you_like", overseas);
                    } else if (poiId == null || poiId.length() == 0) {
                        // Zoom stays 0 when the parameter is missing or not an integer.
                        int zoomLevel = 0;
                        if (!TextUtils.isEmpty(zoomParam)) {
                            try {
                                zoomLevel = Integer.parseInt(zoomParam);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        POIDetailActivity.launch(this, mapSource, latitude, longitude, zoomLevel, data.getQueryParameter(getString(R.string.scheme_name)), data.getQueryParameter(getString(R.string.scheme_address)), overseas);
                    } else {
                        double startLatitude;
                        double startLongitude;
                        // Both start coordinates must be present. A single try covers both parses,
                        // so "39.9" with "x" resets both to 0.0 rather than keeping the valid
                        // latitude.
                        if (startLatParam != null && startLatParam.length() > 0 && startLonParam != null && startLonParam.length() > 0) {
                            try {
                                startLatitude = Double.parseDouble(startLatParam);
                                startLongitude = Double.parseDouble(startLonParam);
                            } catch (Exception e) {
                                e.printStackTrace();
                                startLatitude = 0.0d;
                                startLongitude = 0.0d;
                            }
                        } else {
                            startLatitude = 0.0d;
                            startLongitude = 0.0d;
                        }
                        POIDetailActivity.launch(this, poiId, mapSource, latitude, longitude, overseas, startName, startLatitude, startLongitude, startPoiId, mode);
                    }
                }
                // Runs after every POI launch form, and after the patched path too, so this
                // activity never stays open to relay a POI result.
                finish();
            } else if (StringUtils.isEqual(path, getString(R.string.map_unity_mappoint_selector_path))) {
            } else {
                if (StringUtils.isEqual(path, getString(R.string.map_unity_map_search_path))) {
                    // When the map search launches, the activity stays open and can relay whatever
                    // result reaches onActivityResult.
                    if (!launchMapSearch(data)) {
                        finish();
                    }
                } else if (StringUtils.isEqual(path, getString(R.string.map_unity_map_route_path))) {
                    Object[] args = {data};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "b3bd08632bff5e69ef2b72fe93680d71", 4611686018427387904L)) {
                        // When patched, this returns immediately and skips everything below,
                        // including the finish().
                        PatchProxy.accessDispatch(args, this, redirect, false, "b3bd08632bff5e69ef2b72fe93680d71");
                        return;
                    }
                    // Unlike the other branches, the route parameter names here are literals
                    // rather than string resources.
                    String mapSource = data.getQueryParameter("mapsource");
                    String startName = data.getQueryParameter("sname");
                    String startLat = data.getQueryParameter("slat");
                    String startLon = data.getQueryParameter("slon");
                    String startId = data.getQueryParameter("spoi_id");
                    String startPoiId = data.getQueryParameter("stpoi_id");
                    String startPoiSource = data.getQueryParameter("stpoi_source");
                    String startPoiFrom = data.getQueryParameter("stpoi_from");
                    String destName = data.getQueryParameter("dname");
                    String destLat = data.getQueryParameter("dlat");
                    String destLon = data.getQueryParameter("dlon");
                    String destId = data.getQueryParameter("dpoi_id");
                    String destPoiId = data.getQueryParameter("dtpoi_id");
                    String destPoiSource = data.getQueryParameter("dtpoi_source");
                    String destPoiFrom = data.getQueryParameter("dtpoi_from");
                    String mode = data.getQueryParameter("mode");
                    String distance = data.getQueryParameter("distance");
                    String source = data.getQueryParameter("source");
                    String taxiUrl = data.getQueryParameter("taxi_url");
                    String taxiExtra = data.getQueryParameter("taxiExtra");
                    POIDetail startDetail = null;
                    // The start detail is built only when both coordinates are present,
                    // parseLatLng accepts "lat,lon", the name is non-empty and isValidLatLng
                    // passes. Otherwise startDetail stays null.
                    if (!(startLat == null || startLat.length() == 0 || startLon == null || startLon.length() == 0 || LocationUtils.parseLatLng(startLat + "," + startLon) == null || startName == null || startName.length() == 0 || !LocationUtils.isValidLatLng(Double.parseDouble(startLat), Double.parseDouble(startLon)))) {
                        startDetail = new POIDetail();
                        startDetail.latitude = toDoubleOrZero(startLat);
                        startDetail.longitude = toDoubleOrZero(startLon);
                        startDetail.name = startName;
                        startDetail.id = toLongOrZero(startId);
                        startDetail.poiId = startPoiId;
                        startDetail.poiType = startPoiSource;
                        startDetail.poiFromType = startPoiFrom;
                        // poiId and poiType are kept only as a pair: if either is empty, both are
                        // cleared.
                        if (TextUtils.isEmpty(startDetail.poiId) || TextUtils.isEmpty(startDetail.poiType)) {
                            startDetail.poiId = null;
                            startDetail.poiType = null;
                        }
                    }
                    POIDetail endDetail = null;
                    // Same rules as for the start point, applied to the destination parameters.
                    if (!(destLat == null || destLat.length() == 0 || destLon == null || destLon.length() == 0 || LocationUtils.parseLatLng(destLat + "," + destLon) == null || destName == null || destName.length() == 0 || !LocationUtils.isValidLatLng(Double.parseDouble(destLat), Double.parseDouble(destLon)))) {
                        endDetail = new POIDetail();
                        endDetail.latitude = toDoubleOrZero(destLat);
                        endDetail.longitude = toDoubleOrZero(destLon);
                        endDetail.name = destName;
                        endDetail.id = toLongOrZero(destId);
                        endDetail.poiId = destPoiId;
                        endDetail.poiType = destPoiSource;
                        endDetail.poiFromType = destPoiFrom;
                        if (TextUtils.isEmpty(endDetail.poiId) || TextUtils.isEmpty(endDetail.poiType)) {
                            endDetail.poiId = null;
                            endDetail.poiType = null;
                        }
                    }
                    // A start name matching the my_location resource replaces any parsed detail
                    // with one that carries only the name. Its coordinates are left at POIDetail's
                    // defaults.
                    if (TextMatchUtils.matches(getString(R.string.my_location), startName, true)) {
                        startDetail = new POIDetail();
                        startDetail.name = startName;
                    }
                    if (TextMatchUtils.matches(getString(R.string.my_location), destName, true)) {
                        endDetail = new POIDetail();
                        endDetail.name = destName;
                    }
                    // A distance is computed only when all four coordinates are present and both
                    // pairs parse. A supplied non-zero distance is kept as it is.
                    if (!(startLat == null || startLat.length() == 0 || startLon == null || startLon.length() == 0 || destLat == null || destLat.length() == 0 || destLon == null || destLon.length() == 0 || LocationUtils.parseLatLng(startLat + "," + startLon) == null || LocationUtils.parseLatLng(destLat + "," + destLon) == null)) {
                        if (distance == null || distance.length() == 0 || toDoubleOrZero(distance) == 0.0d) {
                            // calculateLineDistance between the two LatLng points gives the
                            // straight-line distance, which is stored as text so the checks below
                            // treat it like a supplied value.
                            distance = String.valueOf(MapUtils.calculateLineDistance(new LatLng(toDoubleOrZero(startLat), toDoubleOrZero(startLon)), new LatLng(toDoubleOrZero(destLat), toDoubleOrZero(destLon))));
                        }
                    }
                    // A missing or unknown mode is inferred from a non-empty distance. "1500"
                    // gives driving, "300" gives walking, and "0" or "abc" parse to 0.0, which is
                    // first set to walking and then overridden to driving.
                    if (isNotTravelMode(mode) && !(distance == null || distance.length() == 0)) {
                        mode = toDoubleOrZero(distance) >= 1000.0d ? "driving" : "walking";
                        if (toDoubleOrZero(distance) == 0.0d) {
                            mode = "driving";
                        }
                    }
                    // If the mode is still not a travel mode (for example, no distance was
                    // available), driving is used.
                    String travelMode = isNotTravelMode(mode) ? "driving" : mode;
                    if (mapSource == null || mapSource.length() == 0) {
                        mapSource = "";
                    }
                    boolean overseas = false;
                    if (startDetail != null) {
                        // A start detail decides the overseas flag on its own: true only when its
                        // coordinates are valid and outside China. The destination is used only
                        // when there is no start detail.
                        overseas = LocationUtils.isValidLatLng(startDetail.latitude, startDetail.longitude) ? !LocationUtils.isInChina(startDetail.latitude, startDetail.longitude) : false;
                    } else if (!(endDetail == null || !LocationUtils.isValidLatLng(endDetail.latitude, endDetail.longitude) || LocationUtils.isInChina(endDetail.latitude, endDetail.longitude))) {
                        overseas = true;
                    }
                    if (endDetail != null) {
                        // The destination carries the same parsed distance that is passed to the
                        // launch, 0.0 when none is known.
                        endDetail.distance = toDoubleOrZero(distance);
                    }
                    // Null source and taxi values become "" before launching the route screen for
                    // a result.
                    MainRouteActivity.launchForResult(this, startDetail, endDetail, toDoubleOrZero(distance), mapSource, overseas, travelMode, source == null ? "" : source, taxiUrl == null ? "" : taxiUrl, taxiExtra == null ? "" : taxiExtra);
                    // Without a source the activity closes right away. With a source it stays open
                    // so onActivityResult can pass the route screen's result back to its caller.
                    if (source == null || source.length() == 0) {
                        finish();
                    }
                }
            }
        }
    }
}
