/*
 * Hosts the travel home screen. parsingIntent reads the source and the initial tab key. initView
 * reads both of them, so parsingIntent must run first; it then builds the map, wires MapTabView to
 * TravelViewModel, shows cached tabs and requests fresh ones for the current city and position.
 * Selecting a tab calls showTab, which finds the tab's item, creates or reuses a cached Fragment
 * and passes it to switchTo. MapView lifecycle calls are forwarded from the activity, and search
 * results coming back through onActivityResult go to the current fragment's bottom panel.
 */
package com.meituan.sankuai.map.unity.lib.modules.travelmodel;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.base.BaseActivity;
import com.meituan.sankuai.map.unity.lib.interfaces.bizinterface.IMapChannelModule;
import com.meituan.sankuai.map.unity.lib.manager.ChannelManager;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchResult;
import com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.business.BaseTravelFragment;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelItemModel;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.model.TravelTabs;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.MapTabView;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.MapTabViewClosure5;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.view.MapTabViewClosure6;
import com.meituan.sankuai.map.unity.lib.modules.travelmodel.viewmodel.TravelViewModel;
import com.meituan.sankuai.map.unity.lib.utils.LocationHelper;
import com.meituan.sankuai.map.unity.lib.views.mapchanneltab.ChannelTab;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 出行首页：地图、顶部的频道 tab（mapchannel/tabs，失败时用默认 tab）与每个 tab 的业务 Fragment
 * （ChannelManager 里的模块，城市未开通时用未开通的模块）；intent 的 mapsource 为来源，tab 为先选的 tab
 */
public class TravelModelActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MapView mapView;
    public MTMap mtMap;
    public MapTabView mapTabView;
    public TravelViewModel travelViewModel;
    public Fragment currentFragment;
    /**
     * No code in this class assigns it, so getCurrentLocation returns whatever other code has set.
     */
    public Location currentLocation;
    public String mapSource;
    /**
     * The tab that the intent asks to select first; it may be null, and it seeds
     * mapTabView.checkedKey.
     */
    public String tabKey;
    /**
     * Set by showTab just before the switch; it stays unchanged when a tab has no module.
     */
    public String currentTitle;
    /**
     * Caches one Fragment per tab itemId. Tabs are switched by hiding, so returning to a tab shows
     * the same instance with its state kept.
     */
    public final Map<String, Fragment> tabFragments = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_model);
    }

    /**
     * getHomePageCityId reads the same LocationHelper value, so the two methods always return the
     * same id.
     */
    public long getCurrentLocationCityId() {
        return LocationHelper.getInstance().getCityId();
    }

    public long getHomePageCityId() {
        return LocationHelper.getInstance().getCityId();
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public String getMapSource() {
        return mapSource;
    }

    public MTMap getMTMap() {
        return mtMap;
    }

    public MapView getMapView() {
        return mapView;
    }

    public void onEventReport(String type, String category, String action, Map<String, Object> val) {

    }

    public void onBusinessEventReport(String type, Map<String, Object> val) {

    }

    public boolean checkPermission() {
        return checkPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    public void changeNavigationBar(boolean show) {

    }

    public void popBackStack() {

    }

    public Object initCameraCenterProportion(float yProportion, float marginTop) {
        // Does nothing when the map is not available yet; the method returns null in every case.
        if (mtMap != null) {
            mtMap.setCameraCenterProportion(yProportion, marginTop);
        }
        return null;
    }

    public String getCurrentTitleName() {
        return currentTitle;
    }

    public String getPageInfoKey() {
        return pageInfoKey;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        if (v.getId() == R.id.travel_back) {
            finish();
        }
    }

    @Override
    public void parsingIntent() {
        // Intent extras win over the URI; the URI query only fills a value that is empty. For
        // example, if the "tab" extra is absent and the URI has ?tab=bus, tabKey becomes "bus".
        // The isHierarchical check matters because Uri.getQueryParameter throws on opaque URIs.
        Uri data = getIntent().getData();
        mapSource = getIntent().getStringExtra("mapsource");
        tabKey = getIntent().getStringExtra("tab");
        if (data != null && data.isHierarchical()) {
            mapSource = TextUtils.isEmpty(mapSource) ? data.getQueryParameter("mapsource") : mapSource;
            tabKey = TextUtils.isEmpty(tabKey) ? data.getQueryParameter("tab") : tabKey;
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.travel_back).setOnClickListener(this);
        mapView = findViewById(R.id.travel_map_view);
        mapView.setMapKey(getString(R.string.map_unity_map_key));
        // savedInstanceState is forwarded so the map can restore itself; onResume, onPause and
        // onDestroy below complete the lifecycle the MapView needs.
        mapView.onCreate(savedInstanceState);
        mtMap = mapView.getMap();

        // Scoped to this activity, so the same TravelViewModel survives configuration changes.
        travelViewModel = ViewModelProviders.of(this).get(TravelViewModel.class);
        mapTabView = findViewById(R.id.travel_tab_view);
        mapTabView.activity = this;
        mapTabView.viewModel = travelViewModel;
        mapTabView.checkedKey = tabKey;
        // userTriggered is ignored, so a tab selected by code and a tab tapped by the user both
        // show the same fragment.
        mapTabView.setTabSelectListener((channelTab, position, userTriggered) -> showTab(channelTab));
        // When the tab result arrives, the server's selected key is checked with the callback,
        // which runs showTab.
        mapTabView.setOnGetResultListener(tabs -> mapTabView.setCheckedWithCallback(tabs.tabSelectedKey));
        travelViewModel.tabsLoaded.observe(this, new MapTabViewClosure5(mapTabView));
        travelViewModel.tabs.observe(this, new MapTabViewClosure6(mapTabView));
        // The argument is whole days since the epoch in UTC: 1,700,000,000,000 ms / 86,400,000
        // gives 19675 after integer division.
        mapTabView.loadCachedTabs(System.currentTimeMillis() / (24 * 3600 * 1000L));
        // The city id is turned into a string, and the position is sent as "lng,lat", the same
        // order reverseGeocode uses.
        travelViewModel.loadTabs("" + getCurrentLocationCityId(), tabKey, mapSource,
                LocationHelper.getInstance().getLng() + "," + LocationHelper.getInstance().getLat(), null, getLifecycle());
    }

    /** 选中的 tab 的业务 Fragment：城市未开通（isCityOpen 为 0）时为它的未开通页 */
    public final void showTab(ChannelTab channelTab) {
        TravelItemModel item = null;
        TravelTabs tabs = mapTabView.getTabListModel();
        if (tabs != null && tabs.list != null) {
            // The loop does not break, so if two items share a tabKey the last one wins.
            for (TravelItemModel model : tabs.list) {
                if (model != null && TextUtils.equals(model.tabKey, channelTab.itemId)) {
                    item = model;
                }
            }
        }
        Fragment fragment = tabFragments.get(channelTab.itemId);
        if (fragment == null) {
            // A tab with no matching item, for example before the tabs have loaded, is treated as
            // a closed city.
            IMapChannelModule module = ChannelManager.getInstance().getTabModule(channelTab.itemId, item != null && item.isCityOpen == 1);
            if (module == null) {
                // When no module exists the switch is skipped, and the previous fragment and title
                // stay on screen.
                return;
            }
            fragment = module.getFragment();
            tabFragments.put(channelTab.itemId, fragment);
        }
        currentTitle = channelTab.title;
        // These arguments reach the fragment only when it is added for the first time; see
        // switchTo.
        Bundle bundle = new Bundle();
        bundle.putString("title", channelTab.title);
        bundle.putString("tab_key", channelTab.itemId);
        switchTo(fragment, true, bundle);
    }

    /** 换到 nextFragment：isRetain 时当前的隐藏留用，否则移除；bundle 放进新 Fragment 的参数 */
    public void switchTo(Fragment nextFragment, boolean isRetain, Bundle bundle) {
        // Selecting the fragment that is already showing does nothing, which keeps it from being
        // added twice.
        if (nextFragment == null || nextFragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            if (isRetain) {
                transaction.hide(currentFragment);
            } else {
                transaction.remove(currentFragment);
            }
        }
        // A fragment that is already added is only shown again, and the bundle is ignored. A new
        // fragment gets the bundle merged over any arguments it already has.
        if (nextFragment.isAdded()) {
            transaction.show(nextFragment);
        } else {
            if (bundle != null) {
                if (nextFragment.getArguments() == null) {
                    nextFragment.setArguments(bundle);
                } else {
                    nextFragment.getArguments().putAll(bundle);
                }
            }
            transaction.add(R.id.travel_fragment_container, nextFragment);
        }
        currentFragment = nextFragment;
        // The transaction runs synchronously, so the new fragment is attached when this method
        // returns; it is also allowed after the state is saved, in which case this change can be
        // lost on restore.
        transaction.commitNowAllowingStateLoss();
    }

    /** 底部面板打开的搜索页选中的地点（坐标 "lat,lng"）：同面板自己选中的地点，交给面板的 onPoiSelected */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MapSearchResult result = data == null ? null : (MapSearchResult) data.getSerializableExtra(SearchActivity.KEY_RESULT_POI);
        // Cancelled results, missing data, a missing location, or a current fragment that is not a
        // BaseTravelFragment all end here without any effect.
        if (resultCode != RESULT_OK || result == null || result.location == null || !(currentFragment instanceof BaseTravelFragment)) {
            return;
        }
        // Swaps "lat,lng" into "lng,lat" for the POI: "39.9,116.4" becomes "116.4,39.9".
        String[] latLng = result.location.split(",");
        POI poi = new POI();
        poi.setName(result.showName);
        poi.setLocation(latLng[1] + "," + latLng[0]);
        ((BaseTravelFragment) currentFragment).bottomPanel.panelListener.onPoiSelected(poi);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super so the map follows the activity's resume.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map after the activity's own teardown.
        mapView.onDestroy();
    }
}
