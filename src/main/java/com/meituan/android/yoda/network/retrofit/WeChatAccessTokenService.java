/*
 * Declares a Retrofit GET call to the access_token endpoint. It passes the app id, secret,
 * authorization code and grant type as query parameters and returns a WeChatToken.
 */
package com.meituan.android.yoda.network.retrofit;

import androidx.annotation.Keep;

import com.meituan.android.yoda.bean.WeChatToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

@Keep
public interface WeChatAccessTokenService {

  @GET("access_token")
  Call<WeChatToken> getAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);
}
