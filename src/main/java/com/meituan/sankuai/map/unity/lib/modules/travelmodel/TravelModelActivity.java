package com.meituan.sankuai.map.unity.lib.modules.travelmodel;

import android.location.Location;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseActivity;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;

import java.util.Map;

public class TravelModelActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long getCurrentLocationCityId() {
        return 0;
    }

    public long getHomePageCityId() {
        return 0;
    }

    public Location getCurrentLocation() {
        return null;
    }

    public String getMapSource() {
        return null;
    }

    public MTMap getMTMap() {
        return null;
    }

    public MapView getMapView() {
        return null;
    }

    public void onEventReport(String type, String category, String action, Map<String, Object> val) {

    }

    public void onBusinessEventReport(String type, Map<String, Object> val) {

    }

    public boolean checkPermission() {
        return false;
    }

    public void changeNavigationBar(boolean show) {

    }

    public void popBackStack() {

    }

    public Object initCameraCenterProportion(float yProportion, float marginTop) {
        return null;
    }

    public String getCurrentTitleName() {
        return null;
    }

    public String getPageInfoKey() {
        return null;
    }

    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void parsingIntent() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    public void switchTo(Fragment nextFragment, boolean isRetain, Bundle bundle) {

    }
}
