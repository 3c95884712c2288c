/*
 * Declares one Retrofit GET to the default-word path; every entry of the passed map becomes a
 * query parameter, and the body is read as a DefaultWordBean.
 */
package com.meituan.android.yx.search.searchbox.request;

import com.meituan.android.yx.search.searchbox.model.DefaultWordBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface SearchBoxRetrofitService {

    @GET("v1/deal/searchpage/defaultword/youxuan")
    Call<DefaultWordBean> getDefaultWordData(
            @QueryMap Map<String, Object> params);
}
