/*
 * Declares the content endpoints for the short video feed: fetching the list, fetching comments,
 * and sending callback and report requests. Each posts a prepared RequestBody and returns an
 * unexecuted Call.
 */
package com.sankuai.meituan.turbogamevideo.network.api;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.turbogamevideo.network.bean.video.BaseVideoResult;
import com.sankuai.meituan.turbogamevideo.network.bean.video.TurboVideoCommentResult;
import com.sankuai.meituan.turbogamevideo.network.bean.video.TurboVideoResult;

public interface TurboShortVideo {
    /**
     * The token travels as a request header named "token", separate from the body. Only
     * getShortVideoList and videoContentReport take it; the comment and callback calls do not.
     */
    @POST("rights/content/videoV2")
    Call<TurboVideoResult> getShortVideoList(@Header("token") String str, @Body RequestBody requestBody);

    @POST("/rights/content/comment")
    Call<TurboVideoCommentResult> getVideoComment(@Body RequestBody requestBody);

    @POST("/rights/content/callback")
    Call<BaseVideoResult> videoContentCallBack(@Body RequestBody requestBody);

    @POST("/rights/content/report")
    Call<BaseVideoResult> videoContentReport(@Header("token") String str, @Body RequestBody requestBody);
}
