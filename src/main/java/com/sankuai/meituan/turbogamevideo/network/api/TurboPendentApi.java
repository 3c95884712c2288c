/*
 * Declares three POST endpoints, watchAddXtb, videoAdd and rollAdd. Each takes a prepared
 * RequestBody and returns an unexecuted Call, and each decodes into its own pendant bean type
 * rather than BaseResponse.
 */
package com.sankuai.meituan.turbogamevideo.network.api;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.GodCountDownResult;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.VideoAddResult;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.XTBCountBean;

public interface TurboPendentApi {
    @POST("/video/newGuy/watchAddXtb")
    Call<XTBCountBean> watchAddXtb(@Body RequestBody requestBody);

    @POST("/video/add")
    Call<VideoAddResult> videoAdd(@Body RequestBody requestBody);

    @POST("/video/resource/rollAdd")
    Call<GodCountDownResult> rollAdd(@Body RequestBody requestBody);
}
