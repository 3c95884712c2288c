package com.meituan.grocery.homepage.shoppingcart.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartOperationResult;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartReq;
import com.meituan.android.pt.homepage.shoppingcart.entity.ProductInfo;
import com.meituan.passport.UserCenter;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.youxuan.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** The cart service as the app registers it: add, count, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartServiceTest {

    static final String CART = "{\"code\":0,\"successToast\":\"已加入购物车\",\"data\":{\"cartDatas\":[{\"cacheId\":\"c1\","
            + "\"bizInfo\":{\"productCount\":3},\"priceCalcInfo\":{\"finalPrice\":12.5,\"totalDiscount\":2,\"selectedCount\":3},"
            + "\"productCollectionList\":[{\"productList\":[{\"productId\":101,\"quantity\":\"3\",\"title\":\"西红柿\"}]}]}]}}";

    private ApiServer api;
    private IShoppingCartService service;
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
        Context context = RuntimeEnvironment.getApplication();
        UserCenter.getInstance(context).startLoginActivity(context);
        service = ServiceLoader.load(IShoppingCartService.class, "yx_shoppingcart_service").get(0);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("shoppingcart.update.accountview"));
    }

    @After
    public void tearDown() throws Exception {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout();
        api.stop();
    }

    static <T> T await(Result<T> result) throws InterruptedException {
        for (int i = 0; i < 100 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("the callback was called", result.done);
        return result.value;
    }

    static class Result<T> implements ShoppingCartCallback<T> {
        boolean done;
        T value;
        int code;
        String message;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onFailure(int code, String message, Throwable error) {
            this.code = code;
            this.message = message;
            done = true;
        }
    }

    private static ProductInfo product() {
        ProductInfo product = new ProductInfo();
        product.biz = "youxuan";
        product.sourceType = "yx_homepage_feed";
        product.skuId = "101";
        product.poiIdStr = "poi-1";
        return product;
    }

    @Test
    public void addToCartPostsTheUpdateAndBroadcastsTheNewCart() throws Exception {
        api.answers.put("/shoppingcart/update", CART);
        Result<CartOperationResult> result = new Result<>();
        service.addToCart(product(), "cid-1", result);

        CartOperationResult added = await(result);
        assertEquals("已加入购物车", added.msg);
        assertEquals("3", added.productMap.get(101L).quantity);
        RecordedRequest request = api.server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("1", request.getRequestUrl().queryParameter("operationType"));
        assertEquals("poi-1", request.getRequestUrl().queryParameter("poiIdStr"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"productId\":101") && body.contains("\"fingerprint\""));
        assertEquals(1, broadcasts.size());
        assertEquals("shoppingcart.source.addcart", broadcasts.get(0).getStringExtra("source"));
        assertEquals(1, CartItemProvider.forPoi("poi-1").products.size());
    }

    @Test
    public void countAnswersTheProductsByIdForThePoi() throws Exception {
        api.answers.put("/shoppingcart/count", "{\"code\":0,\"data\":{\"qtyList\":[{\"productId\":7,\"quantity\":\"2\"}]}}");
        CartReq req = new CartReq();
        req.youxuanPoiIdStr = "poi-2";
        Result<Map<Long, BaseProductItem>> result = new Result<>();
        service.queryCartProducts("CLASSIFACTION", req, result);

        assertEquals("2", await(result).get(7L).quantity);
        assertEquals("CLASSIFACTION", api.server.takeRequest().getRequestUrl().queryParameter("source"));
    }

    @Test
    public void signedOutMissingParamsAndFailedRequestsAnswerFailures() throws Exception {
        ProductInfo noPoi = product();
        noPoi.poiIdStr = null;
        Result<CartOperationResult> result = new Result<>();
        service.addToCart(noPoi, "cid-1", result);
        assertEquals(4000, result.code);

        api.answers.put("/shoppingcart/update", "{\"code\":3001,\"message\":\"库存不足\"}");
        result = new Result<>();
        service.addToCart(product(), "cid-1", result);
        await(result);
        assertEquals(-1, result.code);
        assertEquals("库存不足", result.message);
        // an error answer with "data":null takes the same path
        api.answers.put("/shoppingcart/update", "{\"code\":4012,\"message\":\"库存不足，仅剩2件\",\"data\":null}");
        result = new Result<>();
        service.addToCart(product(), "cid-1", result);
        await(result);
        assertEquals("库存不足，仅剩2件", result.message);
        assertTrue(broadcasts.isEmpty());

        UserCenter.getInstance(RuntimeEnvironment.getApplication()).logout();
        result = new Result<>();
        service.addToCart(product(), "cid-1", result);
        assertEquals(6001, result.code);
        assertNull(result.value);
        assertEquals(2, api.server.getRequestCount());
    }
}
