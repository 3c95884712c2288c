/*
 * Retrofit-style endpoint: a GET to /connor that sends each map entry as a query parameter and
 * returns a Call that has not run yet.
 */
package com.meituan.android.sdkmanager;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

public interface SDKInfoService {
    @GET("/connor")
    Call<SDKManageResult> getSDKManageResult(@QueryMap Map<String, Object> map);
}
