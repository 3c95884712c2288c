/*
 * Serializable model of one splash-screen ad: picture, activity, display window, jump target, copy
 * texts and tracking data. Its two getters read the nested trafficTrackInfo and substitute -999
 * when that object or the field is absent, so callers never receive null from them. toString
 * prints every field, including the nested objects and the trackInfo map.
 */
package com.meituan.grocery.common.biz.splash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Map;

/**
 * 开屏广告
 */
public class SplashItem implements Serializable {
    /**
     * Patch hook read by PatchProxy; when a patch is registered for getTrafficType, PatchProxy's
     * result is returned instead of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 跳转类型-app
     */
    public static final String JUMP_TYPE_APP = "app";
    /**
     * 跳转类型-外链
     */
    public static final String JUMP_TYPE_OTHER = "other";

    /** 主图 */
    public String picUrl;
    /** 活动id */
    public String activityId;
    /** 活动名称 */
    public String activityName;
    /** 展示时长 */
    public long showTimeLong;
    /** 开始时间 */
    public long startTime;
    /** 结束时间 */
    public long endTime;
    /** 跳转信息 */
    public SplashJumpContent jumpContent;
    /** 流量分配 */
    public TrafficTrackInfo trafficTrackInfo;
    /** 主标题 */
    public String materialMainTitle;
    /** 副标题 */
    public String materialSubTitle;
    /** 按钮标题 */
    public String materialButton;
    /** 日志字段*/
    public Map<String, Object> trackInfo;

    public SplashItem() {
    }

    /**
     * Returns a boxed Integer. For example, trafficTrackInfo.trafficType=2 gives 2, while a null
     * trafficTrackInfo or a null trafficType gives -999.
     */
    public Integer getTrafficType() {
        Object[] var1 = new Object[0];
        ChangeQuickRedirect var2 = changeQuickRedirect;
        if(PatchProxy.isSupport(var1, this, var2, false, "43bf9d6138a8496bcece459a497edbe8", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(var1, this, var2, false, "43bf9d6138a8496bcece459a497edbe8");
        } else {
            // Both null cases fall back to the same sentinel, so callers cannot tell a missing
            // trafficTrackInfo from a missing type.
            return this.trafficTrackInfo != null?(this.trafficTrackInfo.trafficType != null?this.trafficTrackInfo.trafficType:Integer.valueOf(-999)):Integer.valueOf(-999);
        }
    }

    /**
     * String counterpart of getTrafficType: it returns trafficStrategy, or the string "-999" when
     * the strategy or trafficTrackInfo is null.
     */
    public String getTrafficStrategy() {
        return this.trafficTrackInfo != null?(this.trafficTrackInfo.trafficStrategy != null?this.trafficTrackInfo.trafficStrategy:"-999"):"-999";
    }

    @Override
    public String toString() {
        // Nested objects are printed through their own toString, and null fields are printed as
        // null.
        return "SplashItem{" +
                "picUrl='" + picUrl + '\'' +
                ", activityId='" + activityId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", showTimeLong=" + showTimeLong +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", jumpContent=" + jumpContent +
                ", trafficTrackInfo=" + trafficTrackInfo +
                ", materialMainTitle='" + materialMainTitle + '\'' +
                ", materialSubTitle='" + materialSubTitle + '\'' +
                ", materialButton='" + materialButton + '\'' +
                ", trackInfo=" + trackInfo +
                '}';
    }
}
