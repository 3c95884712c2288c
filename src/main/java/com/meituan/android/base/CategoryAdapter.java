/*
 * Maps numeric category ids to drawable resource ids for four display contexts, and parses
 * comma-separated id strings, on top of an expandable-list adapter base. Four static HashMaps are
 * filled once in the static initializer, and each static getDrawableResource* method looks its id
 * up in one map, returning a per-map fallback drawable on a miss. getCategoryIdArray splits an id
 * string, and containsCategory builds on it for exact token matching. Every method except the
 * no-argument constructor and the two setters first offers the call to PatchProxy with
 * changeQuickRedirect, and returns the dispatched result when isSupport accepts it. The instance
 * fields hold display options set through the constructors and setters.
 */
package com.meituan.android.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meituan.android.base.ui.ExpandableSelectorDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lint's SparseArray suggestion is silenced because the tables below are HashMaps keyed by boxed
 * Long and looked up with Long arguments.
 */
@SuppressLint("UseSparseArrays")
public class CategoryAdapter extends ExpandableSelectorDialogFragment.ExpandableAdapter {
    /**
     * Shared by every PatchProxy check in this class, where it is passed as the redirect along
     * with a per-method string and the params array.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * General icon table, where several ids may share one drawable: both 99 and 20626 map to
     * ic_category_movie, and both 4 and 20383 map to ic_category_shop.
     */
    public static final HashMap<Long, Integer> CATEGORY_DRAWABLE;
    /**
     * Map-mode icons with twelve keys; ids found only in CATEGORY_DRAWABLE get the getter's
     * default here.
     */
    public static final HashMap<Long, Integer> CATEGORY_DRAWABLE_FOR_MAP;
    /**
     * Pin icons for the normal and selected states; both tables use the same nine keys, so every
     * listed id has a drawable in each state.
     */
    public static final HashMap<Long, Integer> CATEGORY_DRAWABLE_FOR_POI_MAP;
    public static final HashMap<Long, Integer> CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED;
    /**
     * Starts null, since neither constructor assigns it.
     */
    public Map<Long, Integer> countMap;
    /**
     * Both layout ids start at -1, which the no-argument constructor leaves in place to mark that
     * no layout was supplied.
     */
    public int groupListItemLayout;
    public int childListItemLayout;
    /**
     * Both flags start true in each constructor and are switched off through the setters below.
     */
    public boolean showCount;
    public boolean showHotelChildList;

    static {

        // Filled during class initialization, so every getter sees complete tables; a second put
        // with the same key would replace its drawable, because a HashMap keeps one value per key.
        CATEGORY_DRAWABLE = new HashMap<Long, Integer>();
        CATEGORY_DRAWABLE_FOR_MAP = new HashMap<Long, Integer>();
        CATEGORY_DRAWABLE_FOR_POI_MAP = new HashMap<Long, Integer>();
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED = new HashMap<Long, Integer>();
        CATEGORY_DRAWABLE.put(-1L, R.drawable.ic_category_all);
        CATEGORY_DRAWABLE.put(-2L, R.drawable.ic_category_hot);
        CATEGORY_DRAWABLE.put(0L, R.drawable.ic_category_new);
        CATEGORY_DRAWABLE.put(99L, R.drawable.ic_category_movie);
        CATEGORY_DRAWABLE.put(20626L, R.drawable.ic_category_movie);
        CATEGORY_DRAWABLE.put(1L, R.drawable.ic_category_food);
        CATEGORY_DRAWABLE.put(2L, R.drawable.ic_category_entertainment);
        CATEGORY_DRAWABLE.put(3L, R.drawable.ic_category_live);
        CATEGORY_DRAWABLE.put(4L, R.drawable.ic_category_shop);
        CATEGORY_DRAWABLE.put(20383L, R.drawable.ic_category_shop);
        CATEGORY_DRAWABLE.put(5L, R.drawable.ic_category_other);
        CATEGORY_DRAWABLE.put(22L, R.drawable.ic_category_health);
        CATEGORY_DRAWABLE.put(20L, R.drawable.ic_category_hotel);
        CATEGORY_DRAWABLE.put(78L, R.drawable.ic_category_travel);
        CATEGORY_DRAWABLE.put(195L, R.drawable.ic_category_travel_around);
        CATEGORY_DRAWABLE.put(387L, R.drawable.ic_category_local_shopping);
        CATEGORY_DRAWABLE.put(20007L, R.drawable.ic_category_baby);
        CATEGORY_DRAWABLE.put(20691L, R.drawable.ic_category_pet);
        CATEGORY_DRAWABLE.put(20485L, R.drawable.ic_category_outbound_travel);
        CATEGORY_DRAWABLE.put(20513L, R.drawable.ic_category_vacation_travel);
        CATEGORY_DRAWABLE.put(20285L, R.drawable.ic_category_study_train);
        CATEGORY_DRAWABLE.put(20178L, R.drawable.ic_category_merry);
        CATEGORY_DRAWABLE.put(20274L, R.drawable.ic_category_medical);
        CATEGORY_DRAWABLE.put(20375L, R.drawable.ic_category_banquet);
        CATEGORY_DRAWABLE.put(29L, R.drawable.ic_category_photography);
        CATEGORY_DRAWABLE.put(20252L,R.drawable.ic_category_sport);
        CATEGORY_DRAWABLE.put(20179L,R.drawable.ic_category_home_decoration);
        CATEGORY_DRAWABLE.put(27L,R.drawable.ic_category_car);


        CATEGORY_DRAWABLE_FOR_MAP.put(-1L, R.drawable.ic_category_all_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(-2L, R.drawable.ic_category_hot_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(0L, R.drawable.ic_category_new_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(99L, R.drawable.ic_category_movie_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(1L, R.drawable.ic_category_food_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(2L, R.drawable.ic_category_entertainment_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(3L, R.drawable.ic_category_live_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(4L, R.drawable.ic_category_shop_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(5L, R.drawable.ic_category_other_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(22L, R.drawable.ic_category_health_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(20L, R.drawable.ic_category_hotel_for_map);
        CATEGORY_DRAWABLE_FOR_MAP.put(78L, R.drawable.ic_category_travel_for_map);

        // The -1 entry is ic_pin_merchant, which is also the getter's fallback, so -1 and unknown
        // ids render alike in the normal state.
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(-1L, R.drawable.ic_pin_merchant);
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(99L, R.drawable.ic_map_mode_category_movie_normal);
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(1L, R.drawable.ic_map_mode_category_food_normal);
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(2L, R.drawable.ic_map_mode_category_ktv_normal);
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(3L, R.drawable.ic_map_mode_category_sevice_normal);
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(4L, R.drawable.ic_map_mode_category_shopping_normal);
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(22L, R.drawable.ic_map_mode_category_beauty_normal);
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(20L, R.drawable.ic_map_mode_category_hotel_normal);
        CATEGORY_DRAWABLE_FOR_POI_MAP.put(78L, R.drawable.ic_map_mode_category_travel_normal);

        // Here -1 maps to ic_pin_default, but the getter's fallback is ic_pin_merchant, so an
        // unknown id's selected pin differs from the -1 pin.
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(-1L, R.drawable.ic_pin_default);
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(99L, R.drawable.ic_map_mode_category_movie_current);
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(1L, R.drawable.ic_map_mode_category_food_current);
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(2L, R.drawable.ic_map_mode_category_ktv_current);
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(3L, R.drawable.ic_map_mode_category_sevice_current);
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(4L, R.drawable.ic_map_mode_category_shopping_current);
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(22L, R.drawable.ic_map_mode_category_beauty_current);
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(20L, R.drawable.ic_map_mode_category_hotel_current);
        CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.put(78L, R.drawable.ic_map_mode_category_travel_current);

    }

    /**
     * Leaves both layouts at -1 and both flags true; unlike the other constructor, it has no
     * PatchProxy check.
     */
    public CategoryAdapter() {
        this.showCount = true;
        this.showHotelChildList = true;
        this.groupListItemLayout = -1;
        this.childListItemLayout = -1;
    }

    public CategoryAdapter(int groupListItemLayout, int childListItemLayout) {
        Object[] params = {Integer.valueOf(groupListItemLayout), Integer.valueOf(childListItemLayout)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy accepts the call, the dispatched code runs instead and none of the
        // assignments below happen, so the fields keep the Java defaults of 0 and false unless the
        // dispatched code sets them.
        if (PatchProxy.isSupport(params, this, redirect, false, "75923dfa004d975ffd34dc76d94a1677", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "75923dfa004d975ffd34dc76d94a1677");
            return;
        }
        this.showCount = true;
        this.showHotelChildList = true;
        // The defaults are written first and then overwritten by the arguments, so the final
        // layouts are exactly the passed values, including -1 if a caller passes it.
        this.groupListItemLayout = -1;
        this.childListItemLayout = -1;
        this.childListItemLayout = childListItemLayout;
        this.groupListItemLayout = groupListItemLayout;
    }

    /**
     * Returns ic_category_default for any id not in CATEGORY_DRAWABLE, and a null id also gets it
     * because containsKey(null) is false when no null key was put. Example: 20383 gives
     * ic_category_shop, while 12345 gives ic_category_default.
     */
    public static int getDrawableResource(Long categoryId) {
        Object[] params = {categoryId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "4510cb472925b1f34c6f7035cd1a40a9", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, null, redirect, true, "4510cb472925b1f34c6f7035cd1a40a9")).intValue();
        }
        // Checking containsKey before get keeps a missing entry's null from reaching intValue.
        return CATEGORY_DRAWABLE.containsKey(categoryId) ? CATEGORY_DRAWABLE.get(categoryId).intValue() : R.drawable.ic_category_default;
    }

    /**
     * The fallback ic_category_other_for_map is the same drawable stored for id 5, so an unlisted
     * id such as 20007 looks like 5 on the map.
     */
    public static int getDrawableResourceForMap(Long categoryId) {
        Object[] params = {categoryId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "802eea9f4047dd16b5cecc6a75b75b3b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, null, redirect, true, "802eea9f4047dd16b5cecc6a75b75b3b")).intValue();
        }
        return CATEGORY_DRAWABLE_FOR_MAP.containsKey(categoryId) ? CATEGORY_DRAWABLE_FOR_MAP.get(categoryId).intValue() : R.drawable.ic_category_other_for_map;
    }

    /**
     * Keys -2, 0 and 5 are in the map table but absent here, so they fall back to ic_pin_merchant.
     */
    public static int getDrawableResourceForPoiMap(Long categoryId) {
        Object[] params = {categoryId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "e1b675fe4e06dda6b52f1ab4f072bbca", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, null, redirect, true, "e1b675fe4e06dda6b52f1ab4f072bbca")).intValue();
        }
        return CATEGORY_DRAWABLE_FOR_POI_MAP.containsKey(categoryId) ? CATEGORY_DRAWABLE_FOR_POI_MAP.get(categoryId).intValue() : R.drawable.ic_pin_merchant;
    }

    /**
     * Uses the same keys as the normal table; a miss returns ic_pin_merchant, the normal-state pin
     * for -1, rather than ic_pin_default.
     */
    public static int getDrawableResourceForPoiMapSelected(Long categoryId) {
        Object[] params = {categoryId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "7d46a2160dfae95c9259dbbe325fc504", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, null, redirect, true, "7d46a2160dfae95c9259dbbe325fc504")).intValue();
        }
        return CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.containsKey(categoryId) ? CATEGORY_DRAWABLE_FOR_POI_MAP_SELECTED.get(categoryId).intValue() : R.drawable.ic_pin_merchant;
    }

    /**
     * Returns the raw tokens without trimming or parsing them as numbers. For example, "1,20"
     * gives ["1","20"] and "1, 20" gives ["1"," 20"]. "1,,20" keeps an empty middle token, while
     * "1,20," drops the trailing empty one because String.split removes trailing empty strings. A
     * null or empty input yields a one-element array.
     */
    public static String[] getCategoryIdArray(String categoryIds) {
        Object[] params = {categoryIds};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "0dcb48e4f68fb35b36890c3579b4237a", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(params, null, redirect, true, "0dcb48e4f68fb35b36890c3579b4237a");
        } else if (TextUtils.isEmpty(categoryIds)) {
            // no ids given: fall back to the "other" category
            return new String[]{"5"};
        } else {
            return categoryIds.split(",");
        }
    }

    /**
     * Matches whole tokens as strings, so "1" is not found in "10,20" and " 1" does not equal "1".
     * A null or empty list is treated as "5", so containsCategory(null, "5") is true.
     */
    public static boolean containsCategory(String categoryIds, String categoryId) {
        Object[] params = {categoryIds, categoryId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "9155ec5aa35ef966671350aa09c2a86b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, redirect, true, "9155ec5aa35ef966671350aa09c2a86b")).booleanValue();
        } else if (TextUtils.isEmpty(categoryId)) {
            // An empty target never matches, and checking it first means an empty token such as
            // the one from "1,,2" is never reported as a match.
            return false;
        } else {
            // Stops at the first equal token, so duplicates in the list don't change the result.
            for (String id : getCategoryIdArray(categoryIds)) {
                if (TextUtils.equals(id, categoryId)) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Only stores the flag; nothing here refreshes any view.
     */
    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    /**
     * Stores the flag; like setShowCount, it redraws nothing itself.
     */
    public void setShowHotelChildList(boolean showHotelChildList) {
        this.showHotelChildList = showHotelChildList;
    }
}
