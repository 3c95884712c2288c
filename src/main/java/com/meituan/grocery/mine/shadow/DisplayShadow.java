package com.meituan.grocery.mine.shadow;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.MineApiService;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

/**
 * Loads the mine page's display data for the other shadows. The answer is kept as its module list;
 * when the request fails the page shows the kept list ({@link MineDisplayData#SOURCE_CACHE}), or no
 * module at all ({@link MineDisplayData#SOURCE_DEFAULT}) when nothing was kept.
 */
public class DisplayShadow extends FragmentShadow<MineContentFragment> {

    public static final String CACHE_NAME = "grocery_mine_page";
    public static final String CACHE_KEY = "mine_display_data";

    /** Reads the display answer and the kept list with {@link MineDisplayData}'s own deserializer. */
    static final Gson DISPLAY_GSON = new GsonBuilder()
            .registerTypeAdapter(MineDisplayData.class, new MineDisplayData())
            .create();

    private static MineApiService service;

    static synchronized MineApiService service() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl("https://mtgrocery.meituan.com/")
                    .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                            return (Converter<ResponseBody, MineDisplayData>) body -> {
                                try {
                                    return DISPLAY_GSON.fromJson(new InputStreamReader(body.source(), StandardCharsets.UTF_8), MineDisplayData.class);
                                } finally {
                                    body.close();
                                }
                            };
                        }
                    })
                    .build()
                    .create(MineApiService.class);
        }
        return service;
    }

    @Override
    public void onFirstUserVisible() {
        final CIPStorageCenter storage = CIPStorageCenter.instance(fragment.getContext(), CACHE_NAME);
        service().getDisplayData().enqueue(new Callback<MineDisplayData>() {
            @Override
            public void onResponse(Call<MineDisplayData> call, Response<MineDisplayData> response) {
                MineDisplayData data = response.isSuccessful() ? response.body() : null;
                if (data == null) {
                    onFailure(call, new IllegalStateException("display answered " + response.code()));
                    return;
                }
                data.cacheType = MineDisplayData.SOURCE_NET;
                storage.setString(CACHE_KEY, DISPLAY_GSON.toJson(data));
                bizData.setDisplayData(data);
            }

            @Override
            public void onFailure(Call<MineDisplayData> call, Throwable t) {
                BizLogger.logError("DisplayShadow mine display request failed", t);
                String kept = storage.getString(CACHE_KEY, null);
                MineDisplayData data = DISPLAY_GSON.fromJson(kept == null ? "{}" : kept, MineDisplayData.class);
                data.cacheType = kept == null ? MineDisplayData.SOURCE_DEFAULT : MineDisplayData.SOURCE_CACHE;
                bizData.setDisplayData(data);
            }
        });
    }
}
