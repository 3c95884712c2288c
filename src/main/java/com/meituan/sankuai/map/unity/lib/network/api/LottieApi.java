/*
 * Fetches a tab animation description from a full URL given on each call and parses it directly
 * into TabLottieModel.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.meituan.sankuai.map.unity.lib.models.common.TabLottieModel;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import rx.Observable;

public interface LottieApi {

    @GET
    Observable<TabLottieModel> getTabLottie(@Url String url);
}
