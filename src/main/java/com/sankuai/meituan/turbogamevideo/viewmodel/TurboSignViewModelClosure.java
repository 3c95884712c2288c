/*
 * Callback for the sign-in query that posts the server's SignInfo into the model's LiveData. Only
 * a successful HTTP response with code 0 and data posts a value, and a transport failure posts
 * null.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.SignInfo;

public final class TurboSignViewModelClosure implements Callback<BaseResponse<SignInfo>> {
    /**
     * The model whose signInfo LiveData receives the result.
     */
    public final TurboSignViewModel model;

    public TurboSignViewModelClosure(TurboSignViewModel model) {
        this.model = model;
    }

    @Override
    public final void onResponse(Call<BaseResponse<SignInfo>> call, Response<BaseResponse<SignInfo>> response) {
        // A failed HTTP status or an empty body posts nothing, so observers keep their previous
        // value.
        if (response != null && response.isSuccessful() && response.body() != null) {
            BaseResponse<SignInfo> baseResponse = response.body();
            // A non-zero code or missing data is also dropped without a post, unlike onFailure.
            if (baseResponse.data != null && baseResponse.code == 0) {
                SignInfo signInfo = baseResponse.data;
                TurboSignViewModel.getSignInfo(model).postValue(signInfo);
            }
        }
    }

    @Override
    public final void onFailure(Call<BaseResponse<SignInfo>> call, Throwable t) {
        // Null tells observers the query could not be made or read.
        TurboSignViewModel.getSignInfo(model).postValue(null);
    }
}
