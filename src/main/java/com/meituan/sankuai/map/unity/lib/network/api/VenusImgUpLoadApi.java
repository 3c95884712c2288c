/*
 * Declares image upload requests to bucket storage and a token lookup. Unlike the other
 * interfaces, these return Retrofit Call objects, so the caller runs each one with execute or
 * enqueue. Both uploads are multipart POSTs with the bucket filling the path and a single file
 * part; they differ in path and in the headers they take.
 */
package com.meituan.sankuai.map.unity.lib.network.api;

import com.meituan.sankuai.map.unity.lib.modules.route.model.UploadToken;
import com.meituan.sankuai.map.unity.lib.network.response.UploadResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Url;

public interface VenusImgUpLoadApi {

    @Multipart
    @POST("extrastorage/{bucket}")
    Call<UploadResponse> uploadWithoutToken(@Path("bucket") String bucket, @Header("time") String timeStamp, @Header("Authorization") String auth, @Part MultipartBody.Part file);

    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<UploadResponse> uploadPhoto(@Path("bucket") String bucket, @Header("token") String token, @Header("client-id") String clientId, @Part MultipartBody.Part file);

    /**
     * Takes a full URL on each call and sends key, os, bucket, client id and client secret as
     * query parameters.
     */
    @GET
    Call<UploadToken> getVenusToken(@Url String url, @Query("key") String key, @Query("os") String os, @Query("bucket") String bucket, @Query("clientId") String clientId, @Query("clientSecret") String clientSecret);
}
