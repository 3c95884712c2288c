package com.meituan.android.yx.search.searchbox;

import com.meituan.android.yx.search.searchbox.model.DefaultWordBean;
import com.meituan.android.yx.search.searchbox.request.SearchBoxRetrofitService;
import com.meituan.android.yx.sr.core.base.utils.LogUtil;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Asks {@link SearchBoxRetrofitService} for the search box's default words and hands them to its
 * listener, which rotates them in a {@link DefaultBoxViewFlipper} (see {@link #bind}).
 */
public class SearchBoxController {

    public interface BoxListener {
        void onDefaultWords(DefaultWordBean words);
    }

    public final BoxListener boxListener;
    public DefaultWordBean defaultWords;

    public SearchBoxController(BoxListener boxListener) {
        this.boxListener = boxListener;
    }

    public void requestDefaultWords(Map<String, Object> params) {
        SearchBoxRetrofitService service = new Retrofit.Builder()
                .baseUrl("https://apimobile.meituan.com/")
                .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SearchBoxRetrofitService.class);
        service.getDefaultWordData(params).enqueue(new Callback<DefaultWordBean>() {
            @Override
            public void onResponse(Call<DefaultWordBean> call, Response<DefaultWordBean> response) {
                DefaultWordBean words = response.isSuccessful() ? response.body() : null;
                if (words == null || CollectionUtils2.isEmpty(words.defaultWordItems)) {
                    LogUtil.warn("SearchBoxController", "no default words: " + response.code());
                    return;
                }
                defaultWords = words;
                boxListener.onDefaultWords(words);
            }

            @Override
            public void onFailure(Call<DefaultWordBean> call, Throwable t) {
                LogUtil.logThrowable(t);
            }
        });
    }

    /**
     * Puts the words in the flipper and starts the rotation: the first word after
     * {@code firstInterval} seconds, the next ones every {@code interval} seconds.
     */
    public static void bind(DefaultBoxViewFlipper flipper, DefaultWordBean words) {
        flipper.defaultWords = words.defaultWordItems;
        flipper.flipInterval = words.interval * 1000;
        flipper.setFlipInterval(Math.max(words.firstInterval, 0) * 1000);
        flipper.startFlipping();
    }
}
