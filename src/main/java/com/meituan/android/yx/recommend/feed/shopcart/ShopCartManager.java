package com.meituan.android.yx.recommend.feed.shopcart;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.pt.homepage.shoppingcart.ShoppingCartCallback;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartOperationResult;
import com.meituan.android.pt.homepage.shoppingcart.entity.CartReq;
import com.meituan.android.pt.homepage.shoppingcart.entity.ProductInfo;
import com.meituan.android.yx.recommend.feed.FeedLocation;
import com.meituan.android.yx.recommend.feed.model.FeedSkuItem;
import com.meituan.grocery.common.biz.BizLogger;
import com.sankuai.meituan.android.ui.widget.ToastBuilder;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The feed's way to the cart: adds a card's goods through the cart service registered under
 * {@value #SERVICE_KEY} and shows the goods' count on the card.
 */
public class ShopCartManager {

    public static final String SERVICE_KEY = "yx_shoppingcart_service";
    public static final String SOURCE = "yx_homepage_feed";
    /** The cart business the feed sells in. */
    public static final String BIZ = "youxuan";

    private final Context context;
    private final IShoppingCartService service;
    private final List<TextView> cartViews = new ArrayList<>();

    private ShopCartManager(Context context, IShoppingCartService service) {
        this.context = context;
        this.service = service;
    }

    /** The manager over the registered cart service; none when no cart service is registered. */
    public static ShopCartManager create(Context context) {
        List<IShoppingCartService> services = ServiceLoader.load(IShoppingCartService.class, SERVICE_KEY);
        if (services.isEmpty()) {
            BizLogger.log("ShopCartManager: no service " + SERVICE_KEY);
            return null;
        }
        return new ShopCartManager(context, services.get(0));
    }

    /** Clears the counts shown on the cards before the cart is asked again. */
    public void resetCartView() {
        for (TextView view : cartViews) {
            showCount(view, 0);
        }
        cartViews.clear();
    }

    public void queryCart(ShoppingCartCallback<Map<Long, BaseProductItem>> listener, FeedLocation location) {
        CartReq req = new CartReq();
        req.youxuanPoiIdStr = location.poiIdStr;
        service.queryCartProducts(SOURCE, req, listener);
    }

    public void addToCart(final FeedSkuItem skuItem, final TextView cartNumberView, FeedLocation location, int position) {
        cartViews.add(cartNumberView);
        ProductInfo product = new ProductInfo();
        product.skuId = String.valueOf(skuItem.id);
        product.poiIdStr = location.poiIdStr;
        product.sourceType = SOURCE;
        product.biz = BIZ;
        product.quantity = 1;
        service.addToCart(product, SOURCE, new ShoppingCartCallback<CartOperationResult>() {
            @Override
            public void onSuccess(CartOperationResult result) {
                skuItem.cartNumber++;
                showCount(cartNumberView, skuItem.cartNumber);
            }

            @Override
            public void onFailure(int code, String message, Throwable error) {
                if (context instanceof Activity) {
                    ToastBuilder.make((Activity) context, message, -1).show();
                }
            }
        });
    }

    public static void showCount(TextView cartNumberView, int count) {
        cartNumberView.setVisibility(count > 0 ? TextView.VISIBLE : TextView.GONE);
        cartNumberView.setText(String.valueOf(count));
    }
}
