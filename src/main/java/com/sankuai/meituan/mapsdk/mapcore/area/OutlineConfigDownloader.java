/*
 * Fetches a resource at a caller-given address as a raw response body, through one Retrofit
 * service built when the class loads. The static initializer creates an OkHttp client with
 * 10-second connect and read timeouts that retries failed connections. It wires that client into
 * Retrofit with a Gson converter and keeps the generated API proxy, which download then delegates
 * to. The returned Call is not run here; the caller must execute or enqueue it.
 */
package com.sankuai.meituan.mapsdk.mapcore.area;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OutlineConfigDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static DownloaderApi downloaderApi;
    public static Retrofit retrofit;

    interface DownloaderApi {
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        OkHttpClient client = builder.build();
        retrofit = new Retrofit.Builder().baseUrl(MapUtils.HOST_URL).addConverterFactory(GsonConverterFactory.create()).callFactory(OkHttp3CallFactory.create(client)).build();
        downloaderApi = retrofit.create(DownloaderApi.class);
    }

    public static Call<ResponseBody> download(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // Robust hotfix dispatch
        if (PatchProxy.isSupport(objArr, null, patchRedirect, true, "f46efdc9f75460d1c3432832a61e9d0d", 4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "f46efdc9f75460d1c3432832a61e9d0d");
        }
        return downloaderApi.download(str);
    }
}
