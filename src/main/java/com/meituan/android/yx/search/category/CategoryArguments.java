package com.meituan.android.yx.search.category;

import android.os.Bundle;

import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.singelon.CitySingleton;

/** What the page was opened with (the route's categories, entrance and source) and the current POI. */
public class CategoryArguments {
    /** The tab bar's entrance; the KingKong tiles open the page with "23". */
    public static final String ENTRANCE_TAB = "24";

    public long firstCategoryId = -1;
    public long secondCategoryId = -1;
    public String entrance = ENTRANCE_TAB;
    public String source;
    public long poiId;
    public String poiIdStr;

    public CategoryArguments(Bundle bundle) {
        if (bundle != null) {
            firstCategoryId = bundle.getLong("firstCategoryId", -1L);
            secondCategoryId = bundle.getLong("secondCategoryId", -1L);
            entrance = bundle.getString("entrance");
            source = bundle.getString("source");
        }
        poiId = CitySingleton.getInstance().getPoiId();
        poiIdStr = CitySingleton.getInstance().getPoiIdStr();
    }

    public void updatePoi(PoiInfo poiInfo) {
        poiId = poiInfo.poiId;
        poiIdStr = poiInfo.poiIdStr;
    }
}
