package com.meituan.android.yx.search.category.shopcart;

import android.view.View;

import com.meituan.android.pt.homepage.shoppingcart.IShoppingCartService;
import com.meituan.android.yx.search.category.CategoryArguments;
import com.meituan.android.yx.search.category.CategoryContext;
import com.meituan.android.yx.search.category.grocery.sku.SkuPageUtil;
import com.meituan.android.yx.sr.core.base.utils.LogUtil;
import com.meituan.grocery.shoppingcart.entity.AccountData;
import com.meituan.grocery.shoppingcart.entity.CartParams;
import com.meituan.grocery.shoppingcart.service.AccountListener;
import com.meituan.grocery.shoppingcart.ui.ShoppingCartAccountView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;

/** The category page's cart: the cart service and the settlement bar, which shows once it has the account. */
public class ShopCartController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CategoryContext categoryContext;
    public ShoppingCartAccountView accountView;
    public IShoppingCartService shoppingCartService;
    public final AccountListener cartListener = new AccountListener() {
        @Override
        public void onSuccess(AccountData accountData) {
            if (accountView != null) {
                accountView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            LogUtil.warn("ShopCartController", "account " + code + " " + message);
        }
    };

    public ShopCartController(CategoryContext categoryContext) {
        this.categoryContext = categoryContext;
    }

    /** Tells the settlement bar the page's POI, entrance and page id. */
    public void setArguments(CategoryArguments arguments) {
        if (accountView == null || arguments == null) {
            return;
        }
        CartParams params = new CartParams();
        params.poiIdStr = arguments.poiIdStr;
        params.trafficSource = arguments.source;
        params.exhibitionPage = "category";
        params.cid = SkuPageUtil.getCid(arguments.entrance);
        accountView.initParams(params);
    }

    /** The cart service registered under {@code yx_shoppingcart_service}, looked up once. */
    public IShoppingCartService getCartService() {
        if (shoppingCartService == null) {
            List<IShoppingCartService> services = ServiceLoader.load(IShoppingCartService.class, "yx_shoppingcart_service");
            if (services != null && !services.isEmpty()) {
                shoppingCartService = services.get(0);
            }
        }
        return shoppingCartService;
    }
}
