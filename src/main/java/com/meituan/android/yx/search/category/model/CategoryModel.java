package com.meituan.android.yx.search.category.model;

import com.sankuai.common.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

/** The category page's current data: the first- and second-level categories, which are selected, and the SKUs. */
public class CategoryModel {
    public List<CategoryInfo> firstCategories = new ArrayList<>();
    public List<CategoryInfo> secondCategories = new ArrayList<>();
    public int firstIndex;
    public int secondIndex = -1;
    public CategorySkuInfo skuInfo;
    public List<CategorySkuItem> items = new ArrayList<>();

    /** Takes an answer: the selected first category is the one whose SKUs came, else the one marked selected. */
    public void update(CategoryData data) {
        skuInfo = data.getCategorySkuInfo();
        firstCategories = data.getFirstCateItems();
        firstIndex = Math.max(indexOf(firstCategories, skuInfo == null ? -1 : skuInfo.firstCategoryId), 0);
        List<CategoryInfo> seconds = data.getSecondCateItems(firstIndex);
        secondCategories = seconds == null ? new ArrayList<>() : seconds;
        secondIndex = indexOf(secondCategories, skuInfo == null ? -1 : skuInfo.secondCategoryId);
        List<CategorySkuItem> skus = data.getCategorySkuItems();
        items = skus == null ? new ArrayList<>() : skus;
    }

    private static int indexOf(List<CategoryInfo> categories, long id) {
        if (CollectionUtils2.isEmpty(categories)) {
            return -1;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) != null && categories.get(i).id == id) {
                return i;
            }
        }
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) != null && categories.get(i).select) {
                return i;
            }
        }
        return -1;
    }
}
