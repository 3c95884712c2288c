/*
 * Shows driving time and road condition from the current location to the home and company
 * addresses in the bottom panel. When addresses update while the fragment is resumed,
 * onAddressesUpdated stores the enabled targets and, if coarse location permission is granted,
 * calls requestTraffic, or schedules a retry after 3000 ms when no location fix exists yet.
 * requestTraffic drops targets that are too near or too far, showing a hint for them instead, and
 * sends the rest as a JSON array unless the same request went out within the last 5 seconds. The
 * view model's result, observed in onCreate, is routed to the home or company row by its address
 * type.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel.business;

import androidx.lifecycle.ViewModelProviders;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.AddressInfo;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TrafficSegment;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.viewmodel.TrafficViewModel;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.utils.LocationUtils;
import com.meituan.sankuai.map.unity.lib.utils.PermissionUtils;
import com.meituan.sankuai.map.unity.lib.utils.TimeFormatUtils;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾车业务Fragment
 */
public class DrivingBusinessFragment extends BaseTravelFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the retry and hash-reset callbacks so that onDestroy can cancel both.
     */
    public final Handler handler = new Handler();

    public AddressInfo lastStartAddress = null;
    public AddressInfo lastEndAddress = null;
    /**
     * Targets from the latest address update; null when that entry is disabled or has no location.
     * The retry runnable reads these rather than the original arguments.
     */
    public LatLng homeLatLng;
    public LatLng companyLatLng;
    /**
     * Hash of the origin and destinations of the last request sent; -1 means no request is inside
     * the dedupe window.
     */
    public int requestHash = -1;
    public TrafficViewModel trafficViewModel;

    // 5秒后清除请求去重标记
    public final Runnable clearHashRunnable = () -> this.requestHash = -1;

    // 定位尚未就绪时延迟重试
    public final Runnable retryRequestRunnable = () -> {
        // If the location is still missing, nothing is rescheduled, so this retry runs only once
        // per post.
        if (getCurrentLocation() != null) {
            requestTraffic(homeLatLng, companyLatLng);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and its live data is observed with this
        // fragment as the lifecycle owner.
        trafficViewModel = ViewModelProviders.of(this).get(TrafficViewModel.class);
        trafficViewModel.getTrafficData().observe(this, trafficInfo -> {
            if (trafficInfo != null) {
                if (trafficInfo.getTmc() != null) {
                    for (TrafficSegment trafficSegment : trafficInfo.getTmc()) {
                        // Segments with zero duration or no road condition leave their row
                        // untouched.
                        if (trafficSegment.getDuration() != 0 && trafficSegment.getRoadCondition() != null) {
                            // The cast truncates any fractional duration before formatting.
                            String displayTime = TimeFormatUtils.formatTime((int) trafficSegment.getDuration());
                            // These strings match the address_type values that requestTraffic
                            // writes into each destination.
                            if (trafficSegment.getAddressType().equals("home")) {
                                bottomPanel.showHomeTraffic(displayTime, trafficSegment.getRoadCondition());
                            } else if (trafficSegment.getAddressType().equals("company")) {
                                bottomPanel.showCompanyTraffic(displayTime, trafficSegment.getRoadCondition());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending callbacks are cancelled so they cannot touch the panel or start a request after
        // destroy.
        handler.removeCallbacks(retryRequestRunnable);
        handler.removeCallbacks(clearHashRunnable);
    }

    @Override
    public final void onAddressesUpdated(AddressInfo startAddress, AddressInfo endAddress, List<AddressInfo> allAddressList) {
        super.onAddressesUpdated(startAddress, endAddress, allAddressList);
        // An update that arrives while the panel is missing or the fragment is not resumed is
        // ignored, and the stored targets keep their old values.
        if (bottomPanel == null || !isResumed()) return;

        boolean homeEnable = PreferenceHelper.getInstance(getContext()).isHomeEnabled();
        boolean companyEnable = PreferenceHelper.getInstance(getContext()).isCompanyEnabled();
        // The start address serves as home and the end address as company, each only when its
        // preference is enabled.
        LatLng newHomeLatLng =
                homeEnable && startAddress != null && startAddress.getLocation() != null
                        ? LocationUtils.parseLatLng(startAddress.getLocation())
                        : null;
        LatLng newCompanyLatLng =
                companyEnable && endAddress != null && endAddress.getLocation() != null
                        ? LocationUtils.parseLatLng(endAddress.getLocation())
                        : null;

        // Null is stored too, so a disabled or removed entry stops being requested by later
        // retries.
        homeLatLng = newHomeLatLng;
        companyLatLng = newCompanyLatLng;

        // Without coarse location permission, no request and no retry happen.
        if (PermissionUtils.hasPermissions(getContext(), new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
            if (getCurrentLocation() == null) {
                handler.postDelayed(retryRequestRunnable, 3000);
                return;
            }
            requestTraffic(homeLatLng, companyLatLng);
        }
    }

    // type: 1 为家，2 为公司；距离过近或过远时显示提示并返回 true
    private boolean handleDistanceHint(LatLng current, LatLng target, int type) {
        // A target at distance 300 or less gets the nearby hint, and one beyond 100,000 gets the
        // faraway hint. In both cases true tells the caller to exclude it.
        if (MapUtils.calculateLineDistance(current, target) <= 300) {
            String hint = getResources().getString(R.string.unity_travel_address_nearby);
            if (type == 1) {
                bottomPanel.showHomeHint(hint);
            } else {
                bottomPanel.showCompanyHint(hint);
            }
            return true;
        } else if (MapUtils.calculateLineDistance(current, target) > 100_000) {
            String hint = getResources().getString(R.string.unity_travel_address_faraway);
            if (type == 1) {
                bottomPanel.showHomeHint(hint);
            } else {
                bottomPanel.showCompanyHint(hint);
            }
            return true;
        }
        return false;
    }

    public final void requestTraffic(LatLng home, LatLng company) {
        Location currentLocation = getCurrentLocation();
        // A non-null location is required; both callers check getCurrentLocation first.
        LatLng currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        if (home != null && handleDistanceHint(currentLatLng, home, 1)) {
            home = null;
        }
        if (company != null && handleDistanceHint(currentLatLng, company, 2)) {
            company = null;
        }

        // When both targets were dropped or absent, only the hints remain and nothing is sent.
        if (company == null && home == null) {
            return;
        }

        String currentLoc = LocationUtils.formatLatLng(currentLatLng);

        // Home is always added before company, so the same targets yield the same string and the
        // same hash.
        JSONArray destArr = new JSONArray();
        try {
            if (home != null) {
                JSONObject homeDest = new JSONObject();
                homeDest.put("address_type", "home");
                homeDest.put("location_info", LocationUtils.formatLatLng(home));
                destArr.put(homeDest);
            }
            if (company != null) {
                JSONObject companyDest = new JSONObject();
                companyDest.put("address_type", "company");
                companyDest.put("location_info", LocationUtils.formatLatLng(company));
                destArr.put(companyDest);
            }
        } catch (JSONException e) {
            // On a JSON failure, whatever entries were added are still used.
            e.printStackTrace();
        }

        // For example, the same origin and the same home-only array produce an equal hash, so a
        // second call within 5 seconds returns here without loading.
        int requestHash = (currentLoc + destArr.toString()).hashCode();
        if (requestHash == this.requestHash) {
            return;
        }

        // Cancelling the previous reset restarts the 5-second window from this request.
        handler.removeCallbacks(clearHashRunnable);
        this.requestHash = requestHash;
        handler.postDelayed(clearHashRunnable, 5000);

        // Results arrive through the live data observed in onCreate.
        trafficViewModel.loadTrafficData(currentLoc, destArr, getLifecycle());
    }
}
