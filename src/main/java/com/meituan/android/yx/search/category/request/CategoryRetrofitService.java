/*
 * Declares the GET request for the category page; each map entry becomes a query parameter and the
 * body is parsed into CategoryData.
 */
package com.meituan.android.yx.search.category.request;

import com.meituan.android.yx.search.category.model.CategoryData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 品类页接口
 */
public interface CategoryRetrofitService {

    @GET("v4/poi/search/yx/category")
    Call<CategoryData> getCategoryData(@QueryMap Map<String, Object> paramsMap);
}
