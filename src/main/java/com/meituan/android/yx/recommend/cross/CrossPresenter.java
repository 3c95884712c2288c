package com.meituan.android.yx.recommend.cross;

import android.content.Context;

import com.google.gson.JsonObject;
import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartOperationResult;
import com.meituan.android.yx.recommend.cross.contract.CrossProviderContract;
import com.meituan.android.yx.recommend.cross.interfaces.CrossDelegate;
import com.meituan.android.yx.recommend.cross.interfaces.SceneListener;
import com.meituan.android.yx.recommend.cross.request.CrossRetrofitService;
import com.meituan.android.yx.recommend.cross.request.bean.CrossData;
import com.meituan.android.yx.recommend.cross.request.bean.CrossSkuItem;
import com.meituan.grocery.common.biz.BizLogger;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The strip's requests: the recommendations of {@code v2/recommend/youxuanUnity/city/{cityId}}, page by
 * page, the cart counts of the goods shown, and the goods' add and minus.
 */
public class CrossPresenter {

    public static final int PAGE_SIZE = 20;

    public SceneListener sceneListener;
    public CrossDelegate delegate;
    /** Where the presenter reads the business parameters: the provider's delegate. */
    public CrossDelegate bizParamsProvider;
    public CartState cartState;
    public AccountController accountController;
    public final ShoppingCartHelper cartHelper = new ShoppingCartHelper();
    public final CrossDataSource dataSource = new CrossDataSource(this);

    public static class Builder {
        public SceneListener sceneListener;
        public CrossDelegate delegate;
        public CartState cartState;
        public AccountController accountController;

        public CrossPresenter build() {
            CrossPresenter presenter = new CrossPresenter();
            presenter.sceneListener = sceneListener;
            presenter.delegate = delegate;
            presenter.bizParamsProvider = delegate;
            presenter.cartState = cartState;
            presenter.accountController = accountController;
            return presenter;
        }
    }

    /** Asks for the recommendations of {@code scene} (INIT, PULL_TO_REFRESH, LOAD_MORE) in the city. */
    public void requestList(Context context, final String scene, long cityId, Map<String, Object> query,
                            final CrossProviderContract view) {
        CrossRetrofitService service = new Retrofit.Builder()
                .baseUrl("https://apimobile.meituan.com/")
                .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CrossRetrofitService.class);
        JsonObject body = new JsonObject();
        body.addProperty("offset", CrossDataSource.isInitOrRefresh(scene) ? 0 : cartState.skuItemList.size());
        body.addProperty("limit", PAGE_SIZE);
        service.getCrossData(String.valueOf(cityId), query, body).enqueue(new Callback<CrossData>() {
            @Override
            public void onResponse(Call<CrossData> call, Response<CrossData> response) {
                CrossData data = response.isSuccessful() ? response.body() : null;
                if (data == null) {
                    onFailure(call, new IllegalStateException("cross answered " + response.code()));
                    return;
                }
                if (CrossDataSource.isInitOrRefresh(scene)) {
                    cartState.skuItemList.clear();
                }
                cartState.globalId = data.globalId;
                cartState.bottom = data.bottom;
                cartState.unityTitle = data.unityTitle;
                if (data.data != null) {
                    for (CrossSkuItem item : data.data) {
                        item.globalId = data.globalId;
                        item.realIndex = cartState.skuItemList.size();
                        cartState.skuItemList.add(item);
                    }
                }
                view.onDataChanged(scene, data.globalId);
                sceneListener.updateShopCount(scene);
            }

            @Override
            public void onFailure(Call<CrossData> call, Throwable t) {
                BizLogger.logError("CrossPresenter recommend request failed", t);
                delegate.getListController().updateState("NET_ERROR");
            }
        });
    }

    /** Asks the cart for the counts of the goods shown. */
    public void requestCartCount(final CrossProviderContract view) {
        ShoppingCartHelper.CartRequest request = new ShoppingCartHelper.CartRequest(new ShoppingCartCallback<Map<Long, BaseProductItem>>() {
            @Override
            public void onSuccess(Map<Long, BaseProductItem> products) {
                view.updateCartCount(cartState.toSkuItems(products));
            }

            @Override
            public void onFailure(int code, String message, Throwable error) {
                view.resetCartCount();
            }
        });
        dataSource.queryCartData(request);
        cartHelper.pendingRequest = request;
    }

    /** Adds one of {@code item} to the cart or takes one away; the count shows the cart's answer. */
    public void changeCart(final CrossSkuItem item, int operationType) {
        cartHelper.changeCart(item, operationType, bizParamsProvider.getBizParams(), new ShoppingCartCallback<CartOperationResult>() {
            @Override
            public void onSuccess(CartOperationResult result) {
                BaseProductItem product = result.productMap == null ? null : result.productMap.get(item.id);
                item.cartNumber = product == null ? 0 : NumberParser.parseInt(product.quantity, 0);
                delegate.getListController().updateShopCountView(Collections.singletonList(item));
            }

            @Override
            public void onFailure(int code, String message, Throwable error) {
                BizLogger.log("CrossPresenter cart change failed: " + code + " " + message);
            }
        });
    }
}
