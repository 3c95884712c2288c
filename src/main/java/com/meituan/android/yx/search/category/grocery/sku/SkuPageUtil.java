package com.meituan.android.yx.search.category.grocery.sku;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.grocery.sku.items.CategoryItemA;
import com.meituan.android.yx.search.category.model.CategorySkuItem;
import com.meituan.grocery.common.biz.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/** The category page's analytics: its page id by entrance, and the SKU click and cart events. */
public final class SkuPageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String CID_PAGE = "c_yx_category_page";
    public static final String CID_TAB = "c_yx_category_tab";

    private SkuPageUtil() {
    }

    /** The page opened from a KingKong tile (entrance 23) has its own id; the tab has the other. */
    public static String getCid(String entrance) {
        return TextUtils.equals(entrance, "23") ? CID_PAGE : CID_TAB;
    }

    public static void onSkuClick(Context context, CategorySkuItem item, CategoryArguments arguments, CategoryItemA.ClickButtonType type) {
        Map<String, Object> lab = skuLab(item);
        lab.put("click_type", type.name());
        Analytics.trackClick(context, "b_yx_category_sku_click", lab, getCid(arguments == null ? null : arguments.entrance));
    }

    public static void onCartChanged(Context context, CategorySkuItem item, CategoryArguments arguments) {
        Map<String, Object> lab = skuLab(item);
        lab.put("cart_number", item.cartNumber);
        Analytics.trackClick(context, "b_yx_category_add_cart", lab, getCid(arguments == null ? null : arguments.entrance));
    }

    private static Map<String, Object> skuLab(CategorySkuItem item) {
        Map<String, Object> lab = new HashMap<>();
        lab.put("sku_id", item.id);
        lab.put("first_cate_id", item.firstCateId);
        lab.put("second_cate_id", item.secondCateId);
        return lab;
    }
}
