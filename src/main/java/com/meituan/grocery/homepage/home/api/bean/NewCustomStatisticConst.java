/*
 * Only static string constants used as statistics identifiers: a pair of bids for each of three
 * areas, plus one cid.
 */
package com.meituan.grocery.homepage.home.api.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class NewCustomStatisticConst {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each pair differs only in its _mv or _mc suffix. The pair members are never mixed between
     * areas here.
     */
    public static final String CUSTOM_FIND_MORE_MV_BID = "b_group_sinking_3kitty2d_mv";
    public static final String CUSTOM_FIND_MORE_MC_BID = "b_group_sinking_3kitty2d_mc";

    public static final String CUSTOM_COUPON_MV_BID = "b_group_sinking_bcgkk0gp_mv";
    public static final String CUSTOM_COUPON_MC_BID = "b_group_sinking_bcgkk0gp_mc";

    public static final String CUSTOM_SKU_MV_BID = "b_group_sinking_ji9rxe3y_mv";
    public static final String CUSTOM_SKU_MC_BID = "b_group_sinking_ji9rxe3y_mc";

    public static final String CUSTOM_CID = "c_group_sinking_shouye";
}
