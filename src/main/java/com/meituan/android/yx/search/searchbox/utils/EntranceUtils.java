package com.meituan.android.yx.search.searchbox.utils;

/** The page (cid) that a search box's entrance belongs to, for its reports. */
public final class EntranceUtils {

    public static final String CID_HOMEPAGE = "c_group_sinking_shouye";
    public static final String CID_CATEGORY = "c_group_sinking_category";

    private EntranceUtils() {
    }

    /** Entrance 28 is the home page's search box; the others are the category page's. */
    public static String resolve(String entranceId) {
        return entranceId == null || "28".equals(entranceId) ? CID_HOMEPAGE : CID_CATEGORY;
    }
}
