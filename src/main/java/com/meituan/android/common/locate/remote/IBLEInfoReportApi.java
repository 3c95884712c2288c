/*
 * Declares a POST endpoint that sends a caller-built request body with a fixed gzipped header and
 * returns an unexecuted call yielding the raw response body.
 */
package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;

public interface IBLEInfoReportApi {
    /**
     * 上报蓝牙信息
     * @param requestBody RequestBody
     * @return Call
     */
    @Headers("gzipped:1")
    @POST("mk/v2/sdk/error")
    Call<ResponseBody> send2BLEInfo(@Body RequestBody requestBody);
}
