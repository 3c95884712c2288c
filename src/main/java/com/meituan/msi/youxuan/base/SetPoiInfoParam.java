/*
 * Request for setPoiInfo carrying one string, which the MSI param checker marks as required.
 */
package com.meituan.msi.youxuan.base;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class SetPoiInfoParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiParamChecker(
            required = true
    )
    public String poiInfoString;

}
