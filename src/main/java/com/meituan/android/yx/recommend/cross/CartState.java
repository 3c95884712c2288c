package com.meituan.android.yx.recommend.cross;

import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.yx.recommend.cross.request.bean.CrossSkuItem;
import com.sankuai.common.utils.NumberParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The strip's recommendations so far, the page they end at, and each one's count in the cart. */
public class CartState {

    /** The last answer's id, asked for the next page. */
    public String globalId = "";
    /** Whether the last answer was the last page. */
    public boolean bottom;
    /** The strip's title, from the last answer. */
    public String unityTitle;
    public final List<CrossSkuItem> skuItemList = new ArrayList<>();

    /** Sets each recommendation's cart count from {@code products}; answers those whose count changed. */
    public List<CrossSkuItem> toSkuItems(Map<Long, BaseProductItem> products) {
        List<CrossSkuItem> changed = new ArrayList<>();
        for (CrossSkuItem item : skuItemList) {
            BaseProductItem product = products == null ? null : products.get(item.id);
            int count = product == null ? 0 : NumberParser.parseInt(product.quantity, 0);
            if (item.cartNumber != count) {
                item.cartNumber = count;
                changed.add(item);
            }
        }
        return changed;
    }
}
