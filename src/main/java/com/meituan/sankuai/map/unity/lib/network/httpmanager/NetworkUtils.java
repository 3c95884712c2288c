package com.meituan.sankuai.map.unity.lib.network.httpmanager;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

/**
 * 地图频道的网络公共部分：服务地址、版本参数与 Retrofit 的创建（youxuan.api.host 设置把地址指向本机）
 */
public final class NetworkUtils {
    /** 地图频道服务 */
    public static final String MAP_CHANNEL_HOST = "https://mapchannel.map.example/";
    /** 打车服务 */
    public static final String TAXI_HOST = "https://qcs.taxi.example/";
    /** 图片上传服务 */
    public static final String VENUS_HOST = "https://venus.upload.example/";
    public static final String OS = "Android";
    public static final String SDK_VERSION = "3.9.1.29-youxuan";
    public static final String VERSION = "v1";
    /** 地图频道的服务 key */
    public static final String MAP_KEY = "mapchannel_youxuan_key";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private NetworkUtils() {
    }

    /** 网络连接：0 为未连接，1 为已连接 */
    public static int getNetworkType(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }

    public static Retrofit create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(OkHttp3CallFactory.create(CLIENT))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
