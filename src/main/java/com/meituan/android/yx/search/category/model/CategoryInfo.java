/*
 * Describes one category node, whose subPoiCategories hold its children, as found in poiCategories
 * and read by getSecondCateItems.
 */
package com.meituan.android.yx.search.category.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class CategoryInfo {
    public static final int FIRST_CATE_PARENT_ID_DEFAULT = -1;
    public static final int SECOND_CATE_TYPE_ALL = 1;
    public static final int SECOND_CATE_TYPE_DEFAULT = -1;
    public static final int SECOND_CATE_TYPE_OTHER = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String icon;
    public long id;
    public String name;
    public boolean select;
    public List<CategoryInfo> subPoiCategories;
    /**
     * The -1 defaults equal FIRST_CATE_PARENT_ID_DEFAULT and SECOND_CATE_TYPE_DEFAULT and stay
     * unless parsed data sets them.
     */
    public long parentId = -1;
    public int subType = -1;
    /**
     * Transient fields are left out of Java serialization and, by default, Gson, so they only
     * carry state set in code.
     */
    public transient boolean isNeedUpperRadius;
    public transient boolean isNeedBottomRadius;
    public transient long parentCateId;
    public transient String parentCateName;
    public transient String queryId;
    public transient String globalId;
    public transient boolean hasExposed;

    public CategoryInfo() {
    }
}
