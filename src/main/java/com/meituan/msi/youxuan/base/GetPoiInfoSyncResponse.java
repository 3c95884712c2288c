/*
 * Result of the synchronous POI info query, carrying all of that info as one string.
 */
package com.meituan.msi.youxuan.base;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class GetPoiInfoSyncResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String poiInfoString;

}
