package com.meituan.sankuai.map.unity.lib.modules.search.business;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.MapActivityDelegate;
import com.meituan.sankuai.map.unity.lib.manager.privacy.PrivacyLocation;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * 搜索页的默认业务代理：返回时关闭搜索页；搜索界面本身属于搜索模块，尚未接入
 */
public class DefaultSearchDelegate extends MapActivityDelegate {
    public final String pageInfoKey;

    public DefaultSearchDelegate(BaseMapActivity activity, String pageInfoKey) {
        super(activity);
        this.pageInfoKey = pageInfoKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onLoadComplete(Location location) {
    }

    @Override
    public void onLoadComplete(PrivacyLocation aLocation) {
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
