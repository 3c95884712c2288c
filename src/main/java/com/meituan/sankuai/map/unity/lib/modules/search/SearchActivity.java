/*
 * Hosts the map search page and hands its behavior to a MapActivityDelegate chosen from a "target"
 * string. parsingIntent reads that string from the intent's data URI query or, when there is no
 * URI, from the "target" extra. onCreate then builds SearchBusinessConfig for "select_origin_dest"
 * or "select_travel" and DefaultSearchDelegate for anything else, including null. Resume, back
 * press and activity results are forwarded to that delegate. launch starts the page for a result
 * with target "select_origin_dest".
 */
package com.meituan.sankuai.map.unity.lib.modules.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.base.MapActivityDelegate;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.meituan.sankuai.map.unity.lib.modules.search.business.DefaultSearchDelegate;
import com.meituan.sankuai.map.unity.lib.modules.search.business.SearchBusinessConfig;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class SearchActivity extends BaseMapActivity {
    /**
     * Names of intent extras. launch writes some of them as equal string literals, so changing a
     * constant's value means changing the literal there too.
     */
    public static final String KEY_ANOTHER_LOCATION = "key_another_location";
    public static final String KEY_CURRENT_LOCATION_POI = "key_current_location_poi";
    public static final String KEY_IS_START_POINT = "key_is_start_point";
    public static final String KEY_MAP_SOURCE = "map_source";
    public static final String KEY_MODE = "search_mode";
    public static final String KEY_ORIGINAL_POI = "key_original_poi";
    public static final String KEY_RESULT_END_POI = "key_end_poi";
    public static final String KEY_RESULT_END_POI_TYPE = "key_end_poi_type";
    public static final String KEY_RESULT_ISSAMECITY = "key_same_city";
    public static final String KEY_RESULT_POI = "key_result_poi";
    public static final String KEY_RESULT_START_POI = "key_start_poi";
    public static final String KEY_RESULT_START_POI_TYPE = "key_start_poi_type";
    public static final String KEY_SEARCH_CITY = "key_search_city";
    public static final String KEY_SEARCH_LOCATION = "key_search_location";
    public static final int SHOW_DATA_HISTORY = 1;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until parsingIntent finds a target. Null selects DefaultSearchDelegate.
     */
    public String mTarget = null;


    /**
     * str is the search city, poi the original POI, poi2 the current-location POI, latLng and
     * latLng2 the search and other locations, z the start-point flag, i the request code and str2
     * the map source. context must be an Activity, because the intent is started through a cast to
     * Activity.
     */
    public static void launch(@NonNull Context context, String str, @Nullable POI poi, POI poi2, LatLng latLng, LatLng latLng2, boolean z, int i, String str2) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array.
        Object[] objArr = {context, str, poi, poi2, latLng, latLng2, new Byte(z ? (byte) 1 : (byte) 0), Integer.valueOf(i), str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f5f0f9d7c273c0110715e3ce2d962868", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f5f0f9d7c273c0110715e3ce2d962868");
            return;
        }
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("key_search_city", str);
        intent.putExtra("key_original_poi", poi);
        intent.putExtra(KEY_IS_START_POINT, z);
        intent.putExtra(KEY_SEARCH_LOCATION, latLng);
        intent.putExtra(KEY_ANOTHER_LOCATION, latLng2);
        intent.putExtra(KEY_CURRENT_LOCATION_POI, poi2);
        intent.putExtra("map_source", str2);
        // This fixed target makes every launch through this method pick SearchBusinessConfig.
        intent.putExtra("target", "select_origin_dest");
        // Limits intent resolution to the calling app's own package.
        intent.setPackage(context.getPackageName());
        ((Activity) context).startActivityForResult(intent, i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // createBusinessDelegate reads mTarget only after super.onCreate returns, so the target
        // must already be parsed by then.
        this.mMapActivityDelegate = createBusinessDelegate(this.mTarget);
        this.mMapActivityDelegate.onCreate(bundle);
    }

    @Override
    public void parsingIntent() {
        super.parsingIntent();
        if (getIntent() == null) {
            return;
        }
        // A launch carrying a data URI takes its target from the query. For example, a URI with
        // target=select_travel sets mTarget to "select_travel" and ignores any "target" extra.
        if (getIntent().getData() == null) {
            this.mTarget = getIntent().getStringExtra("target");
            return;
        }
        this.mTarget = getIntent().getData().getQueryParameter("target");
    }

    @Override
    public void onResume() {
        // The delegate's statistics are set up before super.onResume, and its own onResume runs
        // after. The null checks cover a resume without a delegate.
        if (this.mMapActivityDelegate != null) {
            this.mMapActivityDelegate.initStatistic();
        }
        super.onResume();
        if (this.mMapActivityDelegate != null) {
            this.mMapActivityDelegate.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes on back only if the delegate
        // closes it.
        this.mMapActivityDelegate.onBackPressed();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // PrivacyAop's before and after calls bracket all result handling, including the
        // delegate's.
        PrivacyAop.beforeActivityResult();
        super.onActivityResult(i, i2, intent);
        this.mMapActivityDelegate.onActivityResult(i, i2, intent);
        PrivacyAop.afterActivityResult();
    }


    private MapActivityDelegate createBusinessDelegate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0bf415a790086866e61a739e57f4f2b", 4611686018427387904L)) {
            return (MapActivityDelegate) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0bf415a790086866e61a739e57f4f2b");
        }
        // Example: target "select_travel" gives SearchBusinessConfig, while "route" or null gives
        // DefaultSearchDelegate. Both get this activity and its pageInfoKey.
        return ("select_origin_dest".equals(str) || "select_travel".equals(str)) ? new SearchBusinessConfig(this, this.pageInfoKey) : new DefaultSearchDelegate(this, this.pageInfoKey);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getLocationPrivacyBusinessId() {
        return "YOUR_PRIVACY_BUSINESS_ID";
    }

    @Override
    public boolean shouldSaveMapState() {
        return true;
    }
}
