/*
 * Holds the string constants used as search and routing parameters: scenario names, travel modes,
 * route strategies, sort keys and data source names. The nested @StringDef annotations group these
 * constants into allowed value sets that tools can check at String parameters and fields marked
 * with them. A constant may belong to several sets; for example, ALL appears in the regeo, region,
 * POI, text-regeo and tip scenarios.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import androidx.annotation.StringDef;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 算路参数常用常量
 */

public final class SearchConstant {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String GUESS = "GUESS";
    public static final String NEARBY = "NEARBY";
    public static final String ALL = "ALL";
    public static final String GENERAL = "GENERAL";
    public static final String HOTEL = "HOTEL";
    public static final String BASE = "BASE";
    public static final String RETALL = "RETALL";
    public static final String ADMIN = "ADMIN";
    public static final String CITY = "CITY";
    public static final String WAIMAI_ADDR = "WAIMAI_ADDR";
    public static final String WAIMAI_POI = "WAIMAI_POI";
    public static final String WAIMAI = "WAIMAI";

    /**
     * Unlike the other scenario constants, its value is a Chinese word (business district) rather
     * than an upper-case code, and it belongs to the ScenarioPoi set.
     */
    public static final String BUSINESS_AREA = "商圈";

    public static final String TRANSIT = "TRANSIT";

    /**
     * Travel mode values; the Mode annotation lists these five together with TRANSIT.
     */
    public static final String MTBIKE = "MTBIKE";
    public static final String MTMOTORBIKE = "MTMOTORBIKE";
    public static final String DRIVING = "DRIVING";
    public static final String RIDING = "RIDING";
    public static final String WALKING = "WALKING";

    /**
     * 算路策略
     * <p>
     * SHORTEST 距离短
     * FASTEST  速度快
     * AVOID_TOLLROAD 避免收费（高速）
     * LESS_WALK 少步行
     * LESS_TRANSFER 少换乘
     * NIGHT_ENABLE 可含夜班车
     */
    public static final String SHORTEST = "SHORTEST";
    public static final String FASTEST = "FASTEST";
    public static final String AVOID_TOLLROAD = "AVOID_TOLLROAD";
    public static final String LESS_WALK = "LESS_WALK";
    public static final String LESS_TRANSFER = "LESS_TRANSFER";
    public static final String NIGHT_ENABLE = "NIGHT_ENABLE";

    /**
     * 排序关键字
     */
    public static final String WEIGHT = "weight";
    /**
     * DISTANCE also appears in ExtensionsStrategy, so changing its value affects both sets.
     */
    public static final String CATEGORY = "category";
    public static final String DISTANCE = "distance";

    /**
     * These two source names form the FilterValue set.
     */
    public static final String DEFAULT_SOURCE = "Meituan";
    public static final String TENGXUN_SOURCE = "Tengxun";

    /**
     * The constructor is public but always throws, so any attempt to instantiate the class fails
     * at runtime; use the constants statically.
     */
    public SearchConstant() {
        throw new UnsupportedOperationException("Utility should not be Instance");
    }

    /**
     * SOURCE retention means the compiler drops these annotations; they only guide static checks
     * and validate nothing at runtime.
     */
    @StringDef(value = {GENERAL, HOTEL, BASE, RETALL, ALL, GUESS, NEARBY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioRegeo {
    }

    @StringDef(value = {BASE, RETALL, ALL, ADMIN, CITY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface REGION {
    }

    @StringDef(value = {WAIMAI, BUSINESS_AREA, ALL, BASE, NEARBY, GUESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioPoi {
    }

    @StringDef(value = {BASE, RETALL, ADMIN, ALL, WAIMAI})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioTextRegeo {
    }

    @StringDef(value = {WAIMAI_ADDR, BASE, RETALL, WAIMAI_POI, ALL, WAIMAI, GUESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScenarioTip {
    }

    @StringDef(value = {TRANSIT, MTBIKE, DRIVING, MTMOTORBIKE, RIDING, WALKING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    @StringDef(value = {CATEGORY, DISTANCE, WEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderBy {
    }

    /**
     * AVOID_TOLLROAD is absent here and appears only in DrivingStrategy, while LESS_WALK,
     * LESS_TRANSFER and NIGHT_ENABLE belong only to transit.
     */
    @StringDef(value = {LESS_TRANSFER, LESS_WALK, SHORTEST, FASTEST, NIGHT_ENABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransitStrategy {
    }

    @StringDef(value = {SHORTEST, FASTEST, AVOID_TOLLROAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrivingStrategy {
    }

    /**
     * Walking and riding share the same two strategies, SHORTEST and FASTEST.
     */
    @StringDef(value = {SHORTEST, FASTEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WalkingStrategy {
    }

    @StringDef(value = {SHORTEST, FASTEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RidingStrategy {
    }


    @StringDef(value = {BASE, DISTANCE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtensionsStrategy {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterName {
    }

    @StringDef(value = {DEFAULT_SOURCE, TENGXUN_SOURCE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterValue {
    }
}
