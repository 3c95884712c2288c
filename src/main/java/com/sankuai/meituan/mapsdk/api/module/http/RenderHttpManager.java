/*
 * Sends map-render GET requests through Retrofit services keyed by base host and hands results to
 * HttpResponse callbacks. The constructor picks a release host, cached in MapStorage or chosen at
 * random, and builds its service. get() adds common query parameters, rewrites the URI's host by
 * map environment, builds a service for any new host on first use, and enqueues the call. Pending
 * calls wait in callMap under their HttpResponse so cancel() can reach them. Each finished
 * callback removes its entry and reports request and response byte counts to traffic statistics. A
 * static map also holds a key per Context hash.
 */
package com.sankuai.meituan.mapsdk.api.module.http;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.meituan.android.common.statistics.Statistics;
import com.sankuai.meituan.mapsdk.api.MapInitializer;
import com.sankuai.meituan.mapsdk.api.provider.HttpResponse;
import com.sankuai.meituan.mapsdk.api.provider.HttpUtilProvider;
import com.sankuai.meituan.mapsdk.core.utils.GLUtils;
import com.sankuai.meituan.mapsdk.core.utils.MapStorage;
import com.sankuai.meituan.mapsdk.mapcore.UuidUtils;
import com.sankuai.meituan.mapsdk.mapcore.report.FlowStatistics;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class RenderHttpManager implements HttpUtilProvider {

    /**
     * Keyed by Context.hashCode(), so two contexts with equal hash codes share one entry and the
     * later key overwrites the earlier one.
     */
    public static final Map<Integer, String> mapKeyMap = new ConcurrentHashMap<>();

    /**
     * Null context or key is ignored here, which matters because ConcurrentHashMap throws on a
     * null key or value.
     */
    public static void addMapKey(Context context, String key) {
        if(context == null || key == null){
            return;
        }
        mapKeyMap.put(context.hashCode(), key);
    }

    public static void removeMapKey(Context context) {
        if(context == null){
            return;
        }
        mapKeyMap.remove(context.hashCode());
    }

    /**
     * Filled on the first request whose params map is non-null, then reused for later requests.
     */
    public String glEsVersion;

    public final String defaultReleaseHost = "https://api-map.render.example";
    /**
     * Replaced in the constructor by initHost(); in release mode get() redirects both the stage
     * host and the default release host to this value.
     */
    public String releaseHost = defaultReleaseHost;
    public final String stageHost = "http://api.map.stage.example";

    public final String RENDER_REQUEST_FILTER = "/tile/style;/tile/source;/tile/dem";
    /**
     * An entry is added just before a call is enqueued and removed when its callback finishes, so
     * cancel() finds only calls still in flight.
     */
    public final Map<HttpResponse, Call<ResponseBody>> callMap = new ConcurrentHashMap<>();
    /**
     * One RenderService per base URL string; get() looks services up by the exact scheme-plus-host
     * string it computes.
     */
    public final Map<String, RenderService> serviceMap = new HashMap<>(5);


    public RenderHttpManager() {
        // initHost() must run before createService() so the service map holds an entry for the
        // chosen release host.
        releaseHost = initHost();
        createService(releaseHost);
    }

    //获取渲染服务host，缓存中没有https地址时随机选择一个（N=0~4）并缓存
    private String initHost() {
        String host = MapStorage.getInstance(UuidUtils.getContext()).getString("key_map_mtmap_sdk_host");
        if (TextUtils.isEmpty(host) || !host.startsWith("https://")) {
            Random random = new Random();
            // nextInt(5) gives 0 to 4; 0 inserts an empty suffix, while for example 3 inserts "03"
            // after "api-map".
            int suffix = random.nextInt(5);
            if (suffix == 0) {
                host = String.format("https://api-map%s.render.example", "");
            } else {
                host = String.format("https://api-map%s.render.example", "0" + suffix);
            }
            // Persisting the pick makes later instances reuse the same host instead of drawing
            // again.
            MapStorage.getInstance(UuidUtils.getContext()).putString("key_map_mtmap_sdk_host", host);
        } else {
            host = MapStorage.getInstance(UuidUtils.getContext()).getString("key_map_mtmap_sdk_host");
        }
        return host;
    }

    private void createService(String host) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(host).callFactory(createCallFactory());
        // Requests to the stage host are built without these two interceptors; every other host
        // gets the MtRetrofitInterceptor followed by a logging interceptor.
        if (!TextUtils.equals(host, stageHost)) {
            builder.addInterceptor(new MtRetrofitInterceptor())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public RawResponse intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            LogUtils.log("url: " + request.url());
                            LogUtils.log("mtgsig: " + request.header("mtgsig"));
                            return chain.proceed(request);
                        }
                    });
        }
        RenderService service = builder.build().create(RenderService.class);
        // Stored under the same host string that was used as the base URL.
        serviceMap.put(host, service);
    }

    private RawCall.Factory createCallFactory() {
        // When NVGlobal.s() is true the NV network service, built with the context from
        // NVGlobal.b(), carries the calls; otherwise each service gets its own new OkHttpClient.
        if (NVGlobal.s()) {
            Context context = NVGlobal.b();
            return NVNetworkCallFactory.create(new NVDefaultNetworkService(context));
        } else {
            return OkHttp3CallFactory.create(new OkHttpClient());
        }
    }

    @Override
    public void get(Uri uri, Map<String, Object> headers, Map<String, Object> params, HttpResponse response) {
        String scheme = uri.getScheme() + "://" + uri.getHost();
        String path = uri.toString().replaceFirst(scheme, "");//like(/vector?params)

        // Common parameters are written into the caller's own map; a null map stays null.
        params = initHeader(params);
        // In stage mode every request goes to stageHost, whatever host the URI named.
        switch (MapsInitializer.getMTMapEnv()) {
            case STAGE:
                scheme = stageHost;
                break;
            case RELEASE:
            default:
                // Only the stage host or the default release host is redirected; any other host
                // passes through unchanged.
                if (TextUtils.equals(scheme, stageHost) || TextUtils.equals(scheme, defaultReleaseHost)) {
                    scheme = releaseHost;
                }
                break;
        }
        // releaseHost already has a service from the constructor, so only other hosts are built
        // here on first use and reused afterwards.
        if (!TextUtils.equals(scheme, releaseHost) && !serviceMap.containsKey(scheme)) {
            createService(scheme);
        }
        // The path, query included, is passed as the @Url and resolved against that service's base
        // URL.
        Call<ResponseBody> call = serviceMap.get(scheme).get(path, headers, params);
        if (call != null) {
            // Registered before enqueue so that cancel() can find the call while it runs.
            callMap.put(response, call);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> res) {
                    List<Header> sourceHeaders = res.headers();
                    Map<String, Object> resHeaders = new HashMap<>();
                    for (Header header : sourceHeaders) {
                        resHeaders.put(header.getName(), header.getValue());
                    }
                    byte[] returnResponse = null;
                    try {
                        // The body is read only when available() reports bytes; otherwise the
                        // callback receives a null byte array.
                        if (res.body() != null && res.body().source().available() > 0) {
                            InputStream inputStream = res.body().source();
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            int len = 0;
                            byte[] buf = new byte[1024];
                            while ((len = inputStream.read(buf)) != -1) {
                                bos.write(buf, 0, len);
                            }
                            returnResponse = bos.toByteArray();
                            inputStream.close();
                            bos.close();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A read error is routed to onFailure, which notifies the caller and
                        // removes the entry; the return skips onResponse.
                        onFailure(call, e);
                        return;
                    }
                    // The status code passes through unchanged, so non-2xx responses still arrive
                    // as onResponse.
                    response.onResponse(res.code(), resHeaders, returnResponse);
                    if (call != null) {
                        handleNetTrafficReport(call.request(), res);
                    }
                    callMap.remove(response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Failures report traffic with a null response.
                    response.onFailure(new Exception(t));
                    if (call != null) {
                        handleNetTrafficReport(call.request(), null);
                    }
                    callMap.remove(response);
                }
            });
        }
    }

    // 向请求参数中补充公共参数，返回同一个map
    private Map<String, Object> initHeader(Map<String, Object> needSort) {
        // Nothing is added when params is null.
        if (needSort != null) {
            needSort.put("appid", MapsInitializer.getCatAppId());
            String pageId = MapInitializer.getCurPageInfoKey();
            // page_id and cid are added only when a current page key exists.
            if (pageId != null) {
                needSort.put("page_id", pageId);
                needSort.put("cid", Statistics.getPageName(pageId));
            }
            if (TextUtils.isEmpty(glEsVersion)) {
                glEsVersion = GLUtils.getGlEsVersion();
            }
            // The platform type is lowercased and sent as containerPlatform.
            String pt = UuidUtils.getPlatformType().toString().toLowerCase();//平台
            LogUtils.log("PlatformType: " + pt + " onRequest ");
            needSort.put("mapsdk_ver", "4.1120.9");
            needSort.put("userid", UuidUtils.getUserId());//用户id
            needSort.put("osVersion", Build.VERSION.RELEASE);
            needSort.put("deviceModel", Build.MODEL);
            needSort.put("esVersion", glEsVersion);
            needSort.put("containerPlatform", pt);
        }
        return needSort;
    }

    @Override
    public void post(Uri uri, Map<String, Object> headers, Map<String, Object> params, HttpResponse response) {

    }

    @Override
    public void cancel(HttpResponse response) {
        // The entry is not removed here; the enqueued callback removes it when it runs. An unknown
        // response does nothing.
        if (callMap.containsKey(response)) {
            Call<ResponseBody> call = callMap.get(response);
            if (call != null) {
                call.cancel();
            }
        }
    }

    private void handleNetTrafficReport(Request request, Response<ResponseBody> res) {
        // Without a request there is no URL to attribute traffic to, so nothing is reported.
        if (request == null) {
            return;
        }
        Uri uri = Uri.parse(request.url());
        if (uri == null) {
            return;
        }
        LogUtils.log("uri: " + uri);
        int requestBytes = HttpUtil.computeRequestBytes(request);
        // res is null when called from onFailure.
        int responseBytes = HttpUtil.computeResponseBytes(res);
        // api is the last path segment, for example "vector" for "/tile/vector".
        String[] paths = uri.getPath().split("/");
        String api = paths[paths.length - 1];
        String key = uri.getQueryParameter("key");
        // Only the first 8 characters of the key are kept in the statistics key.
        if (key != null && key.length() > 8) {
            key = key.substring(0, 8);
        }
        String cid = uri.getQueryParameter("cid");

        // Missing parts become "NA", for example "vector-NA-NA" when the URL has neither key nor
        // cid.
        String apiKey = String.format("%s-%s-%s",
                TextUtils.isEmpty(api) ? "NA" : api,
                TextUtils.isEmpty(key) ? "NA" : key,
                TextUtils.isEmpty(cid) ? "NA" : cid);
        //调用生成流量包
        FlowStatistics.getInstance().addFlow(apiKey, requestBytes, responseBytes);
        // Only these four tile paths are also sent to MapReport, both as a metric map and as
        // separate upload and download byte counts.
        if ("/tile/style".equals(uri.getPath()) || "/tile/vector".equals(uri.getPath())
                || "/tile/source".equals(uri.getPath()) || "/tile/dem".equals(uri.getPath())) {
            Map<String, Float> flowMap = new HashMap<>();
            flowMap.put("MTMapUploadFlow", (float) requestBytes);
            flowMap.put("MTMapDownloadFlow", (float) responseBytes);
            MapReport.mapCatReport(null, flowMap);
            MapReport.streamBytes("MTMapUploadFlow", requestBytes);
            MapReport.streamBytes("MTMapDownloadFlow", responseBytes);
        }
    }
}
