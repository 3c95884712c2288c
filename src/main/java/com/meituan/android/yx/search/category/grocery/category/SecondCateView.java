package com.meituan.android.yx.search.category.grocery.category;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.grocery.sku.SkuPageUtil;
import com.meituan.android.yx.search.category.model.CategoryInfo;
import com.meituan.android.yx.search.category.model.CategoryModel;
import com.meituan.android.yx.search.category.request.CategoryRequestParams;
import com.meituan.android.yx.search.category.view.SecondCateLayout;
import com.meituan.grocery.common.biz.utils.Analytics;
import com.sankuai.youxuan.R;

import java.util.List;

/**
 * The second-level categories of the selected first one, in a horizontal bar; its expand button opens
 * them all in a {@link SecondCateExpandLayout}. Choosing one asks for its SKUs.
 */
public class SecondCateView {

    public final CategoryContext categoryContext;
    public final SecondCateLayout layout;
    public final SecondCateExpandLayout expandLayout;
    public final RecyclerView list;
    public final FirstCateView.CateAdapter adapter;

    public SecondCateView(CategoryContext categoryContext, SecondCateLayout layout, SecondCateExpandLayout expandLayout) {
        this.categoryContext = categoryContext;
        this.layout = layout;
        this.expandLayout = expandLayout;
        this.list = layout.findViewById(R.id.second_cate_list);
        this.adapter = new FirstCateView.CateAdapter(false, (info, position) -> select(info));
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        layout.findViewById(R.id.second_cate_expand).setOnClickListener(v -> expand());
        expandLayout.foldListener = expandLayout::hide;
        expandLayout.selectListener = (view, info, position) -> {
            expandLayout.hide();
            adapter.setData(adapter.categories, position);
            select(info);
        };
        expandLayout.exposureListener = (view, position) -> Analytics.trackView(view.getContext(), "b_yx_category_second_cate_view",
                null, SkuPageUtil.getCid(categoryContext.categoryProvider.getCategoryArguments().entrance));
    }

    public void bind(List<CategoryInfo> categories, int selected) {
        adapter.setData(categories, selected);
        expandLayout.hide();
        setVisibility(adapter.categories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setVisibility(int visibility) {
        layout.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            expandLayout.hide();
        }
    }

    private void expand() {
        for (int i = 0; i < adapter.categories.size(); i++) {
            adapter.categories.get(i).select = i == adapter.selected;
        }
        expandLayout.setData(adapter.categories);
        expandLayout.setVisibility(View.VISIBLE);
    }

    private void select(CategoryInfo info) {
        CategoryRequestParams params = new CategoryRequestParams();
        CategoryModel model = categoryContext.categoryModel;
        params.firstCategoryId = model.firstCategories.get(model.firstIndex).id;
        params.secondCategoryId = info.id;
        categoryContext.requestListener.onCategoryRequest("SECOND_CATE", params);
    }
}
