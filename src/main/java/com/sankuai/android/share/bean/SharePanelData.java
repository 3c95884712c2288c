/*
 * Groups what one share panel shows: an image-type flag, the base share content and extra share
 * info.
 */
package com.sankuai.android.share.bean;

import com.meituan.robust.ChangeQuickRedirect;

import com.sankuai.android.share.publicapi.ShareExtraInfo;

public class SharePanelData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean imageType;
    public ShareBaseBean shareBaseBean;
    public ShareExtraInfo shareExtraInfo;
}
