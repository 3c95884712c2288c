package com.meituan.android.yx.search.category;

import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.yx.search.category.model.CategoryModel;
import com.meituan.android.yx.search.category.model.CategorySkuItem;
import com.sankuai.common.utils.NumberParser;

import java.util.Map;

/** The cart's counts by product: each SKU of the page shows its own. */
public final class CategoryPresenter$2 implements ShoppingCartCallback<Map<Long, BaseProductItem>> {

    public final CategoryPresenter presenter;
    public final CategoryModel categoryModel;

    public CategoryPresenter$2(CategoryPresenter presenter, CategoryModel categoryModel) {
        this.presenter = presenter;
        this.categoryModel = categoryModel;
    }

    @Override
    public void onSuccess(Map<Long, BaseProductItem> products) {
        for (CategorySkuItem item : categoryModel.items) {
            BaseProductItem product = products == null ? null : products.get(item.id);
            item.cartNumber = product == null ? 0 : NumberParser.parseInt(product.quantity, 0);
        }
        presenter.view.onCategoryAction("SHOP_COUNT", "SUCCESS");
    }

    @Override
    public void onFailure(int code, String message, Throwable error) {
        presenter.view.onCategoryAction("SHOP_COUNT", "ERROR");
    }
}
