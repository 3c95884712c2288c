/*
 * Declares a POST endpoint for error logs that adds a fixed gzipped header to the caller-built
 * body and returns an unexecuted call for the raw response.
 */
package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

public interface IErrorReportApi {
    /**
     * 上报错误日志
     *
     * @param body Body 请求信息
     * @return Response
     */
    @POST("locate/v2/sdk/error")
    @Headers("gzipped:1")
    Call<ResponseBody> send2ErrorLog(@Body RequestBody body);
}
