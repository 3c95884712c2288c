package com.meituan.android.yx.search.category;

import com.meituan.android.yx.search.category.model.CategoryData;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the category page's data through {@link CategoryDataSource} and tells the view the state of
 * each answer. Its callbacks are the classes CategoryPresenter$1 (categories) and $2 (cart counts).
 */
public class CategoryPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CategoryContract.CategoryView view;
    public final CategoryContext categoryContext;
    public final CategoryDataSource dataSource;
    public final List<Call> calls = new ArrayList<>();

    public CategoryPresenter(CategoryContract.CategoryView view, CategoryContext categoryContext) {
        this.view = view;
        this.categoryContext = categoryContext;
        this.dataSource = new CategoryDataSource(categoryContext);
    }

    public void cancelPendingCalls() {
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    /** Keeps a good answer in the page's model and hands its state to the view; no answer is an error. */
    public void onCategoryData(String type, CategoryData data) {
        String state;
        if (data == null || data.otherError()) {
            state = "ERROR";
        } else if (data.notLogin()) {
            state = "NOT_LOGIN";
        } else if (data.noResult() || data.getFirstCateItems() == null) {
            state = "NO_RESULT";
        } else {
            categoryContext.categoryModel.update(data);
            state = "SUCCESS";
        }
        view.onCategoryAction(type, state);
    }
}
