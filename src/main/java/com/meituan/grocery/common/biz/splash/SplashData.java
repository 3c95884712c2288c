/*
 * Gson- and Serializable-ready container for splash-screen ad data: a city id plus the list of
 * SplashItem entries. toString prints both fields for logging.
 */
package com.meituan.grocery.common.biz.splash;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 开屏广告
 */
public class SplashData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cityId;
    /**
     * Gson reads this list from the JSON key splashScreenPicList, so renaming the Java field does
     * not affect parsing.
     */
    @SerializedName("splashScreenPicList")
    public List<SplashItem> splashItems;

    public SplashData() {
    }

    @Override
    public String toString() {
        return "SplashData{" +
                "cityId=" + cityId +
                ", splashItems=" + splashItems +
                '}';
    }
}
