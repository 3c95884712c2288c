package com.meituan.android.yx.search.category.interfaces;

import com.meituan.android.yx.search.category.request.CategoryRequestParams;

/** Starts the category page's requests: categories and SKUs of a type (INIT, FIRST_CATE, SECOND_CATE), and the cart counts. */
public interface CategoryRequestListener {
    void onCategoryRequest(String type, CategoryRequestParams params);

    void onShopCountRequest(String type);
}
