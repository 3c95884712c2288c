package com.sankuai.youxuan.widget.network;

import com.meituan.android.singleton.s;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

/** The widget's HTTP client: a blocking GET on the app's network layer, with the mini-program's version as Referer. */
public class NetworkClient {

    interface WidgetService {
        @GET
        Call<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers);
    }

    private static WidgetService service;

    private static synchronized WidgetService service() {
        if (service == null) {
            service = new Retrofit.Builder().callFactory(s.a("defaultnvnetwork")).build().create(WidgetService.class);
        }
        return service;
    }

    /** The answer of GET {@code url}, or null when the request fails. */
    public static Response<ResponseBody> request(String url, String widgetVersion, Map<String, String> extraHeaders) {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
            if (header.getValue() != null) {
                headers.put(header.getKey(), header.getValue());
            }
        }
        headers.put("Referer", widgetVersion);
        try {
            return service().get(url, headers).execute();
        } catch (Exception e) {
            return null;
        }
    }
}
