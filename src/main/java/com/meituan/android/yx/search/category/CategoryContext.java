package com.meituan.android.yx.search.category;

import com.meituan.android.yx.search.category.interfaces.CategoryProvider;
import com.meituan.android.yx.search.category.interfaces.CategoryRequestListener;
import com.meituan.android.yx.search.category.interfaces.SearchBoxListener;
import com.meituan.android.yx.search.category.interfaces.ShopCartProvider;
import com.meituan.android.yx.search.category.model.CategoryModel;
import com.meituan.robust.ChangeQuickRedirect;

/** What the category page's parts share: its data, its request listener and its providers. */
public class CategoryContext {

    /** Hands the page's arguments to the SKU cards. */
    public interface ArgumentsProvider {
        CategoryArguments getArguments();
    }

    public final CategoryRequestListener requestListener;
    public final CategoryModel categoryModel;
    public final CategoryProvider categoryProvider;
    public final ShopCartProvider shopCartProvider;
    public final SearchBoxListener searchBoxListener;
    public final ArgumentsProvider argumentsProvider;

    public CategoryContext(CategoryRequestListener requestListener, CategoryModel categoryModel, CategoryProvider categoryProvider,
                           ShopCartProvider shopCartProvider, SearchBoxListener searchBoxListener) {
        this.requestListener = requestListener;
        this.categoryModel = categoryModel;
        this.categoryProvider = categoryProvider;
        this.shopCartProvider = shopCartProvider;
        this.searchBoxListener = searchBoxListener;
        this.argumentsProvider = categoryProvider::getCategoryArguments;
    }

    public static class CategoryContextBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CategoryRequestListener requestListener;
        public CategoryModel categoryModel;
        public CategoryProvider categoryProvider;
        public ShopCartProvider shopCartProvider;
        public SearchBoxListener searchBoxListener;
    }
}
