package com.meituan.android.yx.search.category;

/** The category page's view as its presenter drives it. */
public interface CategoryContract {

    interface CategoryView {
        /** An answer of the request {@code action} arrived in {@code state} (SUCCESS, ERROR, NOT_LOGIN, NO_RESULT). */
        void onCategoryAction(String action, String state);
    }
}
