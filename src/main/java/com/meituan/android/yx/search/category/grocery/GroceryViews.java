package com.meituan.android.yx.search.category.grocery;

import android.text.TextUtils;

import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.grocery.category.FirstCateView;
import com.meituan.android.yx.search.category.grocery.category.SecondCateView;
import com.meituan.android.yx.search.category.grocery.sku.SkuListView;
import com.meituan.android.yx.search.category.model.CategoryModel;
import com.meituan.android.yx.search.category.request.CategoryRequestParams;
import com.meituan.robust.ChangeQuickRedirect;

/** The category page's views: first categories, second categories, SKUs and the error state. */
public class GroceryViews {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CategoryContext categoryContext;
    public FirstCateView firstCateView;
    public SecondCateView secondCateView;
    public SkuListView skuListView;
    public GroceryErrorView errorView;

    /** A first category was chosen: its second categories and SKUs are asked for. */
    public final FirstCateView.SelectListener firstCateListener = (info, position) -> {
        CategoryRequestParams params = new CategoryRequestParams();
        params.firstCategoryId = info.id;
        GroceryViews.this.categoryContext.requestListener.onCategoryRequest("FIRST_CATE", params);
    };

    public GroceryViews(CategoryContext categoryContext) {
        this.categoryContext = categoryContext;
    }

    /** Shows the answer of {@code action}: the data on success, else the error state; cart counts only redraw the SKUs. */
    public void refresh(String action, String state) {
        if (TextUtils.equals(action, "SHOP_COUNT")) {
            skuListView.refresh();
            return;
        }
        if (!TextUtils.equals(state, "SUCCESS")) {
            setErrorState(0, action, state);
            return;
        }
        setErrorState(8, action, state);
        CategoryModel model = categoryContext.categoryModel;
        firstCateView.bind(model.firstCategories, model.firstIndex);
        secondCateView.bind(model.secondCategories, model.secondIndex);
        skuListView.bind(model.items);
    }

    public void setErrorState(int visibility, String action, String state) {
        if (errorView != null) {
            errorView.show(visibility, action, state);
        }
    }
}
