/*
 * Describes one page of SKUs for a first- and second-level category pair, with paging counters and
 * folding flags that decide in hasMore whether more can be loaded.
 */
package com.meituan.android.yx.search.category.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class CategorySkuInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String firstCategoryName;
    public String secondCategoryName;
    public long firstCategoryId;
    public long secondCategoryId;
    public List<CategorySkuItem> items;
    /**
     * With offset 20 and totalCount 45, hasMore reports more; at offset 45 it does not.
     */
    public int totalCount;
    public int offset;
    public boolean allSubCategory; // 未设置二级目录
    public String closedText;
    public JsonObject trace;
    public int skuNum; // 有效sku
    public boolean needFold; // 是否需要折叠文案
    public transient int realSize;
    public transient String queryId;
    public transient String globalId;

    public boolean hasMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33849eaf4e45b86fbf2af38d79b9d74d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33849eaf4e45b86fbf2af38d79b9d74d");
        }

        // A folded listing never reports more, whatever the counters say: allSubCategory and
        // needFold both true give false even at offset 0 of 45.
        return !isFold() && offset < totalCount;
    }

    /**
     * 是否折叠，子品类合起来
     */
    public boolean isFold() {
        return allSubCategory && needFold;
    }
}
