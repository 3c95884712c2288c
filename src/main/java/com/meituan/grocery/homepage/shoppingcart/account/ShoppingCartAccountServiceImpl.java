/*
 * Provides cart account summaries in two ways. requestAccount fetches them from
 * /shoppingcart/simple and reports the result to a listener, to MmpCartDataConverter and to
 * tracking. getAccount builds the same AccountData from a cart result JSON string, and
 * getLotteryAssignIds lists the product ids a store's cart item provider holds. requestAccount
 * keeps the store id, traffic source and exhibition page in fields, so a later request that leaves
 * them empty reuses the earlier values.
 */
package com.meituan.grocery.homepage.shoppingcart.account;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.android.pt.homepage.shoppingcart.entity.BaseProductItem;
import com.meituan.android.singleton.g;
import com.meituan.grocery.homepage.shoppingcart.business.CartItemProvider;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetCallback;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetRequestBuilder;
import com.meituan.grocery.homepage.shoppingcart.business.mmp.MmpCartDataConverter;
import com.meituan.grocery.homepage.shoppingcart.entity.CartData;
import com.meituan.grocery.homepage.shoppingcart.entity.CartResult;
import com.meituan.grocery.homepage.shoppingcart.entity.Response;
import com.meituan.grocery.homepage.shoppingcart.utils.PriceUtils;
import com.meituan.grocery.homepage.shoppingcart.utils.TrackUtils;
import com.meituan.grocery.shoppingcart.entity.AccountData;
import com.meituan.grocery.shoppingcart.service.AccountListener;
import com.meituan.grocery.shoppingcart.service.IShoppingCartAccountService;
import com.meituan.passport.UserCenter;
import com.sankuai.common.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车业务接口实现类
 */
public class ShoppingCartAccountServiceImpl implements IShoppingCartAccountService {

    /**
     * These fields persist across calls, with defaults of "0", null and "unknown" until some
     * request supplies a non-empty value.
     */
    public String trafficSource = "0";
    public String poiIdStr = null;
    public String exhibitionPage = "unknown";

    /**
     * 异步请求
     */
    @Override
    public final void requestAccount(@NonNull AccountRequest request, final AccountListener listener) {
        // Empty request values never clear a stored value; only non-empty ones overwrite it.
        if (!TextUtils.isEmpty(request.poiIdStr)) {
            poiIdStr = request.poiIdStr;
        }
        if (!TextUtils.isEmpty(request.trafficSource)) {
            trafficSource = request.trafficSource;
        }
        if (!TextUtils.isEmpty(request.exhibitionPage)) {
            exhibitionPage = request.exhibitionPage;
        }
        // This check runs after the merge, so it fails only when neither this request nor any
        // earlier one supplied a store id. In that case the listener gets -1, the error is
        // tracked, and no request is sent.
        if (TextUtils.isEmpty(poiIdStr)) {
            if (listener != null) {
                listener.onError(-1, "门店信息异常", new IllegalArgumentException("poiIdStr is null"));
            }
            TrackUtils.TrackBuilder builder = TrackUtils.errorTrack();
            builder.module = "shoppingcart_account_view";
            builder.type = "simple_net_params_error";
            builder.message = "poiIdStr参数为空";
            builder.report();
            return;
        }
        boolean isLogin = UserCenter.getInstance(g.a).isLogin();
        // A user who is not logged in gets a -1 error and no request is sent. This case is logged
        // but not tracked.
        if (!isLogin) {
            NetworkLogger.log("ShoppingCart_ShoppingCartAccountServiceImpl user not login ", 3);
            if (listener != null) {
                listener.onError(-1, "用户未登录", new IllegalArgumentException("user not login"));
            }
            return;
        }
        // Only poiIdStr and trafficSource go to the server; exhibitionPage is used only in logs
        // and tracking.
        NetRequestBuilder.get("/shoppingcart/simple")
                .param("poiIdStr", poiIdStr)
                .param("trafficSource", trafficSource)
                .execute(new NetCallback<AccountData>() {
                    @Override
                    public final void onSuccess(Response<AccountData> response) {
                        // The data is serialized only to build this log line.
                        final String json = JsonUtils.toJson(response.data);
                        NetworkLogger.log("ShoppingCart_ShoppingCartAccountServiceImpl "
                                + "/shoppingcart/simple response from "
                                + exhibitionPage
                                + trafficSource
                                + "  " + response.msg
                                + " " + json, 3);
                        AccountData accountData = response.data;
                        // The converter is notified before the listener, and the listener receives
                        // the same data object.
                        MmpCartDataConverter.notifyAccountUpdate(true, accountData);
                        if (listener != null) {
                            listener.onSuccess(response.data);
                        }
                        TrackUtils.TrackBuilder builder = TrackUtils.track();
                        builder.module = "shoppingcart_account_view";
                        builder.type = "shoppingcart_simple";
                        builder.report();
                    }

                    @Override
                    public final void onFailure(int i, String msg, @NonNull Throwable throwable) {
                        if (listener != null) {
                            listener.onError(i, msg, throwable);
                        }
                        SnifferReporter.reportAbnormal("biz_yx_shoppingcart", "shoppingcart_account_view", "simple_net_params", "simple接口请求失败",
                                msg + " " + throwable.getMessage());
                        TrackUtils.TrackBuilder builder = TrackUtils.track();
                        builder.module = "shoppingcart_account_view";
                        builder.type = "shoppingcart_simple";
                        builder = builder.put("trafficSource", trafficSource)
                                .put("exhibitionPage", exhibitionPage);
                        builder.message = "simple接口请求失败";
                        builder.report();
                    }
                });
    }

    @Override
    public final AccountData getAccount(String resultStr) {
        // The method returns null when the JSON does not parse, when there is no cart data, or
        // when bizInfo or priceCalcInfo is missing. Only the first CartData is used.
        CartResult cartResult = JsonUtils.fromJson(resultStr, CartResult.class);

        if (cartResult == null) {
            return null;
        } else if (com.sankuai.common.utils.CollectionUtils2.isEmpty(cartResult.cartDatas)) {
            return null;
        }

        CartData cartData = cartResult.cartDatas.get(0);
        if (cartData.bizInfo == null) {
            return null;
        } else if (cartData.priceCalcInfo == null) {
            return null;
        }

        AccountData accountData = new AccountData();
        accountData.allItemsCounts = cartData.bizInfo.productCount;
        // A negative final price is clamped to 0 before formatting, so -1.5 is shown as 0.
        accountData.realTotalAmount = PriceUtils.formatPrice(Math.max(cartData.priceCalcInfo.finalPrice, 0d));
        // reducedAmount and reducedAmountV2 are set only for a positive discount; otherwise they
        // keep AccountData's defaults.
        if (cartData.priceCalcInfo.totalDiscount > 0) {
            accountData.reducedAmount = PriceUtils.formatPrice(Math.max(cartData.priceCalcInfo.totalDiscount, 0d));
            accountData.reducedAmountV2 = accountData.reducedAmount;
        }

        // selectedCount is converted to int for the account.
        accountData.selectedItemCounts = (int) cartData.priceCalcInfo.selectedCount;
        accountData.allItemsCounts = cartData.bizInfo.productCount;
        accountData.cacheId = cartData.cacheId;
        return accountData;
    }

    @Override
    public final List<String> getLotteryAssignIds(String poiIdStr) {
        // The method never returns null; an empty store id or an empty cart gives an empty list.
        List<String> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(poiIdStr)) {
            return dataList;
        }
        CartItemProvider cartItemProvider = CartItemProvider.forPoi(poiIdStr);
        List<BaseProductItem> productItems = cartItemProvider.products;
        if (com.sankuai.common.utils.CollectionUtils2.isEmpty(productItems)) {
            return dataList;
        }
        // Null items are skipped, duplicate ids are kept, and each id is added as its decimal
        // string.
        for (BaseProductItem productItem : productItems) {
            if (productItem != null) {
                dataList.add(String.valueOf(productItem.productId));
            }
        }
        return dataList;
    }
}
