package com.meituan.grocery.homepage.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.grocery.common.biz.model.PoiInfoWrapper;
import com.meituan.grocery.homepage.home.api.bean.AddressBaseResponse;
import com.meituan.grocery.homepage.home.api.bean.CommonResponseData;
import com.meituan.grocery.homepage.home.api.bean.HomeABResponse;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.api.bean.SideInfoData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/** The home page's requests to {@link IHomeApiService}. */
public class HomeApiClient {

    private static volatile HomeApiClient instance;

    /** Reads the display answer with {@link HomeDisplayData}'s own deserializer. */
    static final Gson DISPLAY_GSON = new GsonBuilder()
            .registerTypeAdapter(HomeDisplayData.class, new HomeDisplayData())
            .create();

    private final IHomeApiService service;

    private HomeApiClient(Context context) {
        service = new Retrofit.Builder()
                .baseUrl("https://mtgrocery.meituan.com/")
                .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        if (type != HomeDisplayData.class) {
                            return null;
                        }
                        return (Converter<ResponseBody, HomeDisplayData>) body -> {
                            try {
                                return DISPLAY_GSON.fromJson(new InputStreamReader(body.source(), StandardCharsets.UTF_8), HomeDisplayData.class);
                            } finally {
                                body.close();
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IHomeApiService.class);
    }

    public static HomeApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeApiClient.class) {
                if (instance == null) {
                    instance = new HomeApiClient(context);
                }
            }
        }
        return instance;
    }

    public Call<HomeDisplayData> getDisplayData(Map<String, String> params) {
        return service.getDisplayData(params);
    }

    public Call<AddressBaseResponse<PoiInfoWrapper>> getLocation(Map<String, String> params) {
        return service.getLocation(params);
    }

    public Call<CommonResponseData<SideInfoData>> getSideInfo() {
        return service.getSideInfo();
    }

    public Call<HomeABResponse> getHomePageABData() {
        return service.getHomePageABData(new HashMap<>(), new HashMap<>());
    }
}
