package com.meituan.android.yx.recommend.feed.sku;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.yx.recommend.feed.FeedDataSource;
import com.meituan.android.yx.recommend.feed.FeedLocation;
import com.meituan.android.yx.recommend.feed.model.FeedData;
import com.meituan.android.yx.recommend.feed.model.FeedSkuItem;
import com.meituan.android.yx.recommend.feed.request.FeedRetrofitService;
import com.meituan.android.yx.recommend.feed.shopcart.ShopCartManager;
import com.meituan.android.yx.recommend.feed.sku.items.FeedItemA;
import com.meituan.grocery.common.biz.BizLogger;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The recommendation feed: asks {@link FeedRetrofitService} for the city's cards and shows each as a
 * {@link FeedItemA} in the container; add-to-cart goes through the {@link ShopCartManager}, which is
 * none when no cart service is registered.
 */
public class SkuComponent {

    /** Tells where the feed is. */
    public interface Locator {
        FeedLocation getLocation();
    }

    public final Context context;
    public final ViewGroup container;
    public final Locator locator;
    public final ShopCartManager shopCartManager;
    public final FeedDataSource dataSource;
    public final List<FeedItemA> items = new ArrayList<>();

    public SkuComponent(Context context, ViewGroup container, Locator locator) {
        this.context = context;
        this.container = container;
        this.locator = locator;
        this.shopCartManager = ShopCartManager.create(context);
        this.dataSource = new FeedDataSource(this);
    }

    /** Loads the feed's first page; {@code stateType} is INIT, PULL_TO_REFRESH or LOAD_MORE. */
    public void load(final String stateType) {
        FeedLocation location = locator.getLocation();
        FeedRetrofitService service = new Retrofit.Builder()
                .baseUrl("https://apimobile.meituan.com/")
                .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FeedRetrofitService.class);
        Map<String, Object> query = new HashMap<>();
        query.put("poiIdStr", location.poiIdStr);
        JsonObject body = new JsonObject();
        body.addProperty("offset", FeedDataSource.isInitOrRefresh(stateType) ? 0 : items.size());
        body.addProperty("limit", 20);
        service.getFeedData(location.cityId, query, body).enqueue(new Callback<FeedData>() {
            @Override
            public void onResponse(Call<FeedData> call, Response<FeedData> response) {
                FeedData data = response.isSuccessful() ? response.body() : null;
                if (data == null) {
                    onFailure(call, new IllegalStateException("feed answered " + response.code()));
                    return;
                }
                show(stateType, data);
            }

            @Override
            public void onFailure(Call<FeedData> call, Throwable t) {
                BizLogger.logError("SkuComponent feed request failed", t);
            }
        });
    }

    private void show(String stateType, FeedData data) {
        if (FeedDataSource.isInitOrRefresh(stateType)) {
            items.clear();
            container.removeAllViews();
        }
        List<FeedSkuItem> cards = new ArrayList<>();
        if (data.topData != null) {
            cards.addAll(data.topData);
        }
        if (data.data != null) {
            cards.addAll(data.data);
        }
        for (FeedSkuItem card : cards) {
            card.globalId = data.globalId;
            card.index = items.size();
            FeedItemA item = new FeedItemA(this, card);
            items.add(item);
            container.addView(item.createView(container));
        }
    }

    /** After the user signed in from a card: asks the cart for the counts of the goods shown. */
    public void refreshCartCounts() {
        dataSource.fetchCartInfo(new ShoppingCartCallback<Map<Long, BaseProductItem>>() {
            @Override
            public void onSuccess(Map<Long, BaseProductItem> products) {
                for (FeedItemA item : items) {
                    BaseProductItem product = products == null ? null : products.get(item.skuItem.id);
                    item.showCartNumber(product == null ? 0 : NumberParser.parseInt(product.quantity, 0));
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable error) {
                BizLogger.logError("SkuComponent cart counts failed: " + code + " " + message, error);
            }
        });
    }
}
