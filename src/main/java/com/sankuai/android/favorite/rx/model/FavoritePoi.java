/*
 * Plain data holder for one favorited merchant. It holds ratings, average price, category, area,
 * coordinates and display tags, along with two nested holders: one for KTV appointment status and
 * one for extra icon strings. Callers read all of these directly as public fields.
 */
package com.sankuai.android.favorite.rx.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

/**
 * 收藏单个商户
 */
@NoProguard
public class FavoritePoi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When Gson maps this class, the JSON key poiid fills this field, so renaming the Java field
     * does not change the key it reads.
     */
    @SerializedName("poiid")
    public long id;
    public String stid;
    public String title;
    public String iurl;
    public String imgurl;
    public double avgScore;
    public int markNumbers;
    public double avgPrice;
    public String cates;
    public String cateName;
    public String areaName;
    /**
     * Longitude and latitude are kept as separate doubles beside the preformatted dist string.
     */
    public double lng;
    public double lat;
    public KTV ktv;
    public String showType;
    public String campaignTag;
    public int ktvAppointStatus;//0 可预约 1排队中(可取消) 2已过号(可重新取号)
    public int uniqueType;
    public String dist;
    public FavoriteExtra extra;
    public String optionalattrs;

    /**
     * 是否支持选座
     */
    public boolean chooseSitting;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing FavoritePoi instance.
     */
    @NoProguard
    public class KTV {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int ktvAppointStatus;
    }

    @NoProguard
    public class FavoriteExtra {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> icons;
    }
}
