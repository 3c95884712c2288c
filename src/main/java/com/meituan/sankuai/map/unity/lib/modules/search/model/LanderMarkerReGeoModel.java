/*
 * Reverse-geocoding result type that inherits all data from ReGeoCodeResult and adds only the
 * static redirect field.
 */
package com.meituan.sankuai.map.unity.lib.modules.search.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.sankuai.map.unity.lib.models.poi.ReGeoCodeResult;

public class LanderMarkerReGeoModel extends ReGeoCodeResult {
    public static ChangeQuickRedirect changeQuickRedirect;
}
