/*
 * Holds a raw location next to its fused counterpart and a timestamp, as public mutable fields
 * with no logic, defaults or validation.
 */
package com.meituan.android.common.locate.fusionlocation.bean;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.robust.ChangeQuickRedirect;

public class MtFusionBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 原始数据
     */
    public MtLocation originalLocation;

    /**
     * 融合数据
     */
    public MtLocation fusionLocation;

    /**
     * 时间戳
     */
    public long timeStamp;
}
