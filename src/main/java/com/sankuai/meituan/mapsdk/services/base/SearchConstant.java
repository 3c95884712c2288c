/*
 * Holds the string values the search services accept for result types, scenarios, route
 * strategies, ordering and filtering, along with empty marker annotations named after those
 * groups.
 */
package com.sankuai.meituan.mapsdk.services.base;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("WeakerAccess")
public final class SearchConstant {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The public constructor always throws, so the class is reachable only through its static
     * members.
     */
    public SearchConstant() {
        throw new UnsupportedOperationException("Utility should not be Instance");
    }

    public static final String RETALL = "RETALL";
    public static final String TRANSIT = "TRANSIT";
    public static final String RIDING = "RIDING";
    public static final String WALKING = "WALKING";
    public static final String DRIVING = "DRIVING";
    public static final String GENERAL = "GENERAL";
    public static final String CITY = "CITY";
    public static final String HOTEL = "HOTEL";

    public static final String ADMIN = "ADMIN";
    /**
     * Unlike the surrounding constants, this value is not spelled the same as its field name.
     */
    public static final String BUSINESS_AREA = "商圈";
    public static final String NEARBY = "NEARBY";
    public static final String WAIMAI_ADDR = "WAIMAI_ADDR";
    public static final String WAIMAI_POI = "WAIMAI_POI";
    public static final String WAIMAI = "WAIMAI";

    public static final String NIGHT_ENABLE = "NIGHT_ENABLE";
    public static final String AVOID_TOLLROAD = "AVOID_TOLLROAD"; // 避免收费
    public static final String LESS_TRANSFER = "LESS_TRANSFER"; // 最少换乘
    public static final String SHORTEST = "SHORTEST"; //最短距离
    public static final String FASTEST = "FASTEST"; //时间优先
    public static final String LESS_WALK = "LESS_WALK"; //最少步行

    /**
     * These three are lowercase, unlike every other value above.
     */
    public static final String WEIGHT = "weight";
    public static final String DISTANCE = "distance";
    public static final String CATEGORY = "category";

    /**
     * Each annotation here has SOURCE retention and declares no elements, so it is absent from
     * compiled classes and attaches no values to what it marks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface REGION {

    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioPoi{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioRegeo{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioTextRegeo{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioTip{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderBy{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RidingStrategy{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DrivingStrategy{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WalkingStrategy{
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransitStrategy{
    }

    /**
     * Deprecated together with FilterValue, in step with the deprecated FILTER key in
     * SearchManager.
     */
    @Deprecated
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterName{
    }

    @Deprecated
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterValue{
    }
}
