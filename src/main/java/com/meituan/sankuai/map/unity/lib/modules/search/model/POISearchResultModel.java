/*
 * Wraps one search hit as a list row. The constructor normalizes the data source, builds a display
 * name that marks the first keyword occurrence with a font tag, and stamps the source onto the
 * POI. Instances built with a null POI carry no data and act as list footers, flagged through the
 * two boolean fields.
 */
package com.meituan.sankuai.map.unity.lib.modules.search.model;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;

@Keep
public class POISearchResultModel extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Display text: either the raw POI name or HTML with the matched keyword wrapped in a font
     * color tag, and "" for footer rows.
     */
    public String matchedName;
    public POI poi;
    public String dataSource;
    public boolean loadingFooter;
    public boolean noMoreFooter;

    public POISearchResultModel(String keyWord, String dataSource, POI poi) {
        // When PatchProxy reports a redirect for this constructor, the call is dispatched there
        // and none of the fields below are set.
        if (PatchProxy.isSupport(new Object[]{keyWord, dataSource, poi}, this, changeQuickRedirect, false, "bafae85e1b5248536a60661ddf04c8a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keyWord, dataSource, poi}, this, changeQuickRedirect, false, "bafae85e1b5248536a60661ddf04c8a9");
            return;
        }
        // A null or empty source becomes "", so dataSource is never null after this point.
        this.dataSource = "";
        if (!TextUtils.isEmpty(dataSource)) {
            this.dataSource = dataSource;
        }
        // Footer rows take this path: matchedName becomes "" and poi stays null, so setPoiType is
        // not reached.
        if (poi == null) {
            matchedName = "";
            return;
        }
        // without a keyword match the plain name is shown
        if (keyWord == null || keyWord.length() <= 0 || poi == null || TextUtils.isEmpty(poi.getName()) || !poi.getName().contains(keyWord)) {
            matchedName = poi.getName();
        } else {
            StringBuilder builder = new StringBuilder();
            // Only the first occurrence is marked, and contains/indexOf are case-sensitive.
            // Example: name "North Park Cafe" with keyword "Park" gives startIndex 6 and "North "
            // + open tag + "Park" + close tag + " Cafe".
            int startIndex = poi.getName().indexOf(keyWord);
            String poiName = poi.getName();
            if (!TextUtils.isEmpty(poiName)) {
                builder.append(poiName.substring(0, startIndex)).append("<font color=\"#035ADE\">").append(poiName.substring(startIndex, startIndex + keyWord.length())).append("</font>").append(poiName.substring(startIndex + keyWord.length()));
            }
            if (builder.length() > 0) {
                matchedName = builder.toString();
            } else {
                matchedName = poi.getName();
            }
        }
        // This uses the raw argument rather than the normalized field, so a null source reaches
        // the POI as null.
        poi.setPoiType(dataSource);
        this.poi = poi;
    }
}
