package com.sankuai.android.share.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class SharePanelData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean imageType;
    public ShareBaseBean shareBaseBean;
    public ShareExtraInfo shareExtraInfo;
}
