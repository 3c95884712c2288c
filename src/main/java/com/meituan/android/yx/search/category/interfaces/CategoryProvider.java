package com.meituan.android.yx.search.category.interfaces;

import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.grocery.category.FirstCateView;
import com.meituan.android.yx.search.category.grocery.category.SecondCateView;
import com.meituan.android.yx.search.category.grocery.sku.SkuListView;
import com.meituan.android.yx.search.category.grocery.sku.callback.SkuCallback;

/** The category page's views and arguments, as its parts reach them. */
public interface CategoryProvider {
    SkuListView getSkuListView();

    FirstCateView getFirstCateView();

    SecondCateView getSecondCateView();

    SkuCallback getSkuCallback();

    CategoryArguments getCategoryArguments();
}
