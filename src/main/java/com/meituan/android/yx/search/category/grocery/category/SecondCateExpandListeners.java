package com.meituan.android.yx.search.category.grocery.category;

import android.view.View;

import com.meituan.android.yx.search.category.model.CategoryInfo;

/** What the expanded second-category panel tells its owner. */
public final class SecondCateExpandListeners {

    private SecondCateExpandListeners() {
    }

    public interface FoldListener {
        void onFold();
    }

    public interface SelectListener {
        void onSelect(View view, CategoryInfo info, int position);
    }

    public interface ExposureListener {
        void onExpose(View view, int position);
    }
}
