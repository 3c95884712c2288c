package com.meituan.sankuai.map.unity.lib.modules.search.business;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.MapActivityDelegate;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocation;
import com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity;
import com.meituan.sankuai.map.unity.lib.utils.watcher.TEditText;
import com.meituan.sankuai.map.unity.lib.views.searchkit.FacadeSearchView;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.youxuan.R;

import kotlin.Unit;

/**
 * 搜索页的默认业务代理：搜索框与列表（FacadeSearchView：我的位置、历史、分页结果），在城市 key_search_city、
 * 位置 key_search_location（没有时用定位）附近检索；选中一项后把它放在 key_result_poi 里返回；返回时关闭搜索页
 */
public class DefaultSearchDelegate extends MapActivityDelegate {
    public final String pageInfoKey;
    public FacadeSearchView searchView;

    public DefaultSearchDelegate(BaseMapActivity activity, String pageInfoKey) {
        super(activity);
        this.pageInfoKey = pageInfoKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        searchView = findViewById(R.id.facade_search_view);
        searchView.setSearchCity(getIntent().getStringExtra(SearchActivity.KEY_SEARCH_CITY));
        searchView.setLatLng(getIntent().getParcelableExtra(SearchActivity.KEY_SEARCH_LOCATION));
        searchView.setOnItemClick(result -> {
            Intent data = new Intent();
            data.putExtra(SearchActivity.KEY_RESULT_POI, result);
            setResult(android.app.Activity.RESULT_OK, data);
            finish();
            return Unit.INSTANCE;
        });
        // an empty input shows the header and the kept history
        ((TEditText) findViewById(R.id.searchInputET)).setText("");
    }

    @Override
    public void initView() {
    }

    @Override
    public void onLoadComplete(Location location) {
    }

    @Override
    public void onLoadComplete(PrivacyLocation aLocation) {
        if (searchView != null && searchView.getLatLng() == null && aLocation != null) {
            searchView.setLatLng(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
        }
    }

    @Override
    public void initStatistic() {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
