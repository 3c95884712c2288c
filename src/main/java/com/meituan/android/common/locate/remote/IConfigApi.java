package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

public interface IConfigApi {
    /**
     *
     *  获取 SDK 配置
     *  @param appName App名称
     *  @param platform 平台
     *  @param appVersion App Version
     *  @param sourceAppName 来源 App 名称
     *  @param sourceAppVersion 来源 App 版本
     *  @param timestamp 时间戳
     *  @param imei IMEI
     *  @return 配置JSON
     */
    @GET("locate/v2/sdk/config")
    Call<ResponseBody> getConfigJsonNew(@Query("appname") String appName, @Query("platform") String platform,
                                        @Query("version") String appVersion, @Query("source_appname") String sourceAppName, @Query
                                                ("source_appver") String sourceAppVersion,
                                        @Query("timestamp") String timestamp, @Query("IMEI") String imei);
}
