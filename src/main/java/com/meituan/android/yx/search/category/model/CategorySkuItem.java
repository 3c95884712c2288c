/*
 * Holds one SKU card for the category list: display parts such as images, tags and price, cart
 * state, a jump URL and trace data. It also holds transient fields that carry category and query
 * context onto each item in code.
 */
package com.meituan.android.yx.search.category.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.android.yx.search.category.model.custom.SkuFoldCustomizer;
import com.meituan.android.yx.search.category.model.custom.SkuNextCustomizer;
import com.meituan.android.yx.search.category.model.custom.SkuTitleCustomizer;
import com.meituan.android.yx.sr.core.base.model.BaseTag;
import com.meituan.android.yx.sr.core.base.model.Image;
import com.meituan.android.yx.sr.core.base.model.MixedTag;
import com.meituan.android.yx.sr.core.base.model.PriceInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class CategorySkuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Transient customizer hooks are skipped by Java serialization and default Gson, so they stay
     * null until set in code.
     */
    transient public SkuFoldCustomizer customSkuFold;
    transient public SkuTitleCustomizer customSkuTitle;
    transient public SkuNextCustomizer customSkuNext;
    public long id;
    public String itemType;
    public Image frontTitleTag;
    public Image headerImageTopTag;
    public Image newHeaderImage;
    public BaseTag title;
    public List<BaseTag> descriptions;
    public List<MixedTag> priceDescriptions;
    public PriceInfo price;
    public String originPrice;
    /**
     * Starts as true, so an item built through this constructor stays clickable when its data
     * omits the flag.
     */
    public boolean cartClickable = true; // false表示添加到购物车不可以点击
    public String cartButtonStatus;
    public String type;
    public String templateName;
    /**
     * Category ids start at -1, like the -1 defaults in CategoryInfo, and being transient are
     * filled only in code.
     */
    public transient long firstCateId = -1;
    public transient long secondCateId = -1;
    public String jumperUrl;
    public int cartNumber;
    public transient String firstCateName;
    public transient String secondCateName;
    public transient int skuNum;
    public transient String queryId;
    public transient String globalId;
    public BaseTag recReasons;
    public boolean exposed;
    public JsonObject trace;
    public transient JsonObject strategyTrace;

    public CategorySkuItem() {
    }
}
