/*
 * Holds the category page response that CategoryRetrofitService parses, and offers null-tolerant
 * getters into its nested page info. The getters walk categoryPageInfo down to the first-level
 * category list, one entry's second-level list, or the SKU block and its items. They return null
 * whenever a link in that chain is missing, so callers need one null check. The status helpers
 * compare code against the values of the three code constants.
 */
package com.meituan.android.yx.search.category.model;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;

import java.util.List;

@Keep
public class CategoryData {
    public static final String CODE_TYPE_ERROR = "1599";
    public static final String CODE_TYPE_NOT_LOGIN = "1401";
    public static final String CODE_TYPE_NO_RESULT = "1404";
    /**
     * Read by each PatchProxy.isSupport check below, which decides per call whether a dispatched
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Status code compared by notLogin, noResult and otherError with TextUtils.equals, so a null
     * code matches none of them.
     */
    public String code;
    public CategoryPageInfo categoryPageInfo;
    public int realSize;
    public String queryId;
    public String globalId;

    /**
     * Two null checks guard the chain; an empty items list is returned as it is, unlike
     * getFirstCateItems.
     */
    public List<CategorySkuItem> getCategorySkuItems() {
        return categoryPageInfo == null || categoryPageInfo.categorySkuInfo == null ? null : categoryPageInfo.categorySkuInfo.items;
    }

    public CategorySkuInfo getCategorySkuInfo() {
        return categoryPageInfo == null ? null : categoryPageInfo.categorySkuInfo;
    }

    /**
     * An empty poiCategories list becomes null here, so callers see the same result for missing
     * and empty lists.
     */
    public List<CategoryInfo> getFirstCateItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c977ecb5694e607f43840494aa2c8475", 4611686018427387904L)) {
            return (List<CategoryInfo>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c977ecb5694e607f43840494aa2c8475");
        } else {
            return categoryPageInfo == null || CollectionUtils2.isEmpty(categoryPageInfo.poiCategories) ? null : categoryPageInfo.poiCategories;
        }
    }

    /**
     * With three first-level entries, position 3 or -1 fails checkIfPositionValidInList and yields
     * null, as does a null entry at a valid index; otherwise the entry's subPoiCategories,
     * possibly null, is returned.
     */
    public List<CategoryInfo> getSecondCateItems(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "bb46c250da6ac6f4a3ff3af0b40c94c0", 4611686018427387904L)) {
            return (List<CategoryInfo>) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "bb46c250da6ac6f4a3ff3af0b40c94c0");
        } else if (categoryPageInfo != null && !CollectionUtils2.isEmpty(categoryPageInfo.poiCategories) && checkIfPositionValidInList(categoryPageInfo.poiCategories, position) && categoryPageInfo.poiCategories.get(position) != null) {
            return categoryPageInfo.poiCategories.get(position).subPoiCategories;
        } else {
            return null;
        }
    }

    /**
     * True only for a non-empty list and 0 <= i < size; for example, size 2 accepts 0 and 1.
     */
    private boolean checkIfPositionValidInList(List list, int i) {
        if (PatchProxy.isSupport(new Object[]{list, Integer.valueOf(i)}, this, changeQuickRedirect, false, "b559472fb7446770061ba019d1b71a5d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, Integer.valueOf(i)}, this, changeQuickRedirect, false, "b559472fb7446770061ba019d1b71a5d")).booleanValue();
        }
        return (CollectionUtils2.isEmpty(list) || i < 0 || i >= list.size()) ? false : true;
    }

    /**
     * Compares against the literal "1401", the same value as CODE_TYPE_NOT_LOGIN; editing the
     * constant alone leaves this check unchanged.
     */
    public boolean notLogin() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cfd8a8c7826383fe719ed8a8f222c3b7", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cfd8a8c7826383fe719ed8a8f222c3b7")).booleanValue() : TextUtils.equals(this.code, "1401");
    }

    public boolean noResult() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8464cc77a77c0273662e2599071b4c2b", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8464cc77a77c0273662e2599071b4c2b")).booleanValue() : TextUtils.equals(this.code, "1404");
    }

    public boolean otherError() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b463f40ced09c22d78cebeb53e76153", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b463f40ced09c22d78cebeb53e76153")).booleanValue() : TextUtils.equals(this.code, "1599");
    }

    /**
     * Nested payload holding the first-level category tree and the SKU listing that the outer
     * getters read.
     */
    @Keep
    public static class CategoryPageInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<CategoryInfo> poiCategories;
        public CategorySkuInfo categorySkuInfo;

        public CategoryPageInfo() {
        }
    }
}
