/*
 * Request for opening a native page. tabname is marked required and limited by the MSI param
 * checker to the six listed values, while originalPath has no declared constraint.
 */
package com.meituan.msi.youxuan.base;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

@MsiSupport
public class OpenYXAppNativePageSyncParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String originalPath;

    @MsiParamChecker(
            in = {
                    "homepage", "video", "category", "shoppingcart", "mine", "shoppingcartPage"
            },
            required = true
    )
    public String tabname;
}
