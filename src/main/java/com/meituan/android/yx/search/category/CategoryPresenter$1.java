package com.meituan.android.yx.search.category;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.yx.search.category.model.CategoryData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

/** The answer of a category request of one type; a cancelled request tells nothing. */
public final class CategoryPresenter$1 implements Callback<CategoryData> {

    public final CategoryPresenter presenter;
    public final String type;

    public CategoryPresenter$1(CategoryPresenter presenter, String type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onResponse(Call<CategoryData> call, Response<CategoryData> response) {
        presenter.calls.remove(call);
        presenter.onCategoryData(type, response.isSuccessful() ? response.body() : null);
    }

    @Override
    public void onFailure(Call<CategoryData> call, Throwable t) {
        presenter.calls.remove(call);
        if (call.isCanceled()) {
            return;
        }
        NetworkLogger.log(type + "【loadCategory】failed " + t, 3, new String[]{"CategoryPresenter"});
        presenter.onCategoryData(type, null);
    }
}
