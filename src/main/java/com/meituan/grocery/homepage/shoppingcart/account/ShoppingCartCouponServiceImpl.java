/*
 * Claims coupons automatically for a shopping-cart page by sending one POST request and reporting
 * how it went. Shop id goes in the query string. The request body holds the exhibition page, the
 * lottery assign ids and risk parameters with a device fingerprint, and the user's token goes in a
 * header. Every outcome is first handed to the optional caller callback and then sent as a
 * tracking report tagged with the page name, so callers and monitoring both see success, business
 * failure and network failure.
 */
package com.meituan.grocery.homepage.shoppingcart.account;

import androidx.annotation.NonNull;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.singleton.AppContext;
import com.meituan.android.singleton.FingerprintManagerSingleton;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetCallback;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetRequestBuilder;
import com.meituan.grocery.homepage.shoppingcart.entity.Response;
import com.meituan.grocery.homepage.shoppingcart.utils.TrackUtils;
import com.meituan.grocery.shoppingcart.entity.CouponBodyParams;
import com.meituan.grocery.shoppingcart.entity.CouponData;
import com.meituan.grocery.shoppingcart.service.CouponCallback;
import com.meituan.grocery.shoppingcart.service.IShoppingCartCouponService;
import com.meituan.passport.UserCenter;
import com.sankuai.common.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券自动领取
 */
public class ShoppingCartCouponServiceImpl implements IShoppingCartCouponService {
    /**
     * 领券
     *
     * @param pageName        打点页面名
     * @param request         请求参数
     * @param lotteryAssignId 抽奖assignId
     * @param callback        自动领券回调
     */
    @Override
    public final void takeCoupon(String pageName, @NonNull IShoppingCartCouponService.CouponRequest request, List<String> lotteryAssignId, CouponCallback callback) {
        // The query string carries only the shop id string; everything else travels in the JSON
        // body built below.
        Map params = new HashMap<>();
        params.put("poiIdStr", request.poiIdStr);

        CouponBodyParams bodyParams = new CouponBodyParams();
        // The action type is the same fixed value for every call made through this method.
        bodyParams.actionType = 2;
        bodyParams.exhibitionPage = request.exhibitionPage;
        // The list is passed through as given; null or empty lists are not checked or filtered
        // here.
        bodyParams.lotteryAssignIds = lotteryAssignId;

        CouponBodyParams.RiskParams riskParams = new CouponBodyParams.RiskParams();
        riskParams.platform = "4";
        riskParams.app = "177";
        FingerprintManager fingerprintManager = FingerprintManagerSingleton.getInstance();
        // Without a fingerprint manager instance the fingerprint is sent as an empty string rather
        // than null, so the risk block is always present.
        riskParams.fingerprint = fingerprintManager == null ? "" : fingerprintManager.fingerprint();
        bodyParams.riskParams = riskParams;

        TrackUtils.log("shoppingcart-coupon-service",
                "account exhibitionPage %s, lotteryAssignIds %s",
                bodyParams.exhibitionPage, JsonUtils.toJson(bodyParams.exhibitionPage));

        // The token is read from the user center at call time, so each request uses whichever user
        // is logged in when takeCoupon runs.
        NetRequestBuilder builder = NetRequestBuilder.post("https://shop-api.example/api/c/activity/interact/couponcenter/takeCouponWithTrade")
                .addHeader("t", UserCenter.getInstance(AppContext.context).getToken());
        // The body object is assigned directly on the builder before params and execute are
        // chained.
        builder.body = bodyParams;
        builder.params(params)
                .execute(new NetCallback<CouponData>() {
                    @Override
                    public final void onSuccess(Response<CouponData> response) {
                        // The callback is optional; a null callback still leaves all tracking
                        // reports in place.
                        if (callback != null) {
                            // The caller gets response data before any checks, so it may receive
                            // null and must handle that itself.
                            callback.onSuccess(response.data);
                        }

                        // Three outcomes: missing data gives an error report with a fixed message,
                        // a true success flag gives a success report, and anything else gives an
                        // error report carrying the server's message and toast.
                        if (response.data == null) {
                            TrackUtils.Report report = TrackUtils.error();
                            report.pageName = pageName;
                            report.bid = "shoppingcart_coupon";
                            report.errorInfo = "\u81ea\u52a8\u9886\u5238\u5f02\u5e38";
                            report.put("message", "response is null")
                                    .put("exhibitionPage", bodyParams.exhibitionPage)
                                    .send();
                        } else if (response.data.success) {
                            TrackUtils.Report report = TrackUtils.success();
                            report.pageName = pageName;
                            report.bid = "shoppingcart_coupon";
                            report.send();
                        } else {
                            TrackUtils.Report report = TrackUtils.error();
                            report.pageName = pageName;
                            report.bid = "shoppingcart_coupon";
                            report.errorInfo = "\u81ea\u52a8\u9886\u5238\u5f02\u5e38";
                            report.put("message", response.data.message)
                                    .put("toast", response.data.toast)
                                    .put("exhibitionPage", bodyParams.exhibitionPage)
                                    .send();
                        }
                    }

                    @Override
                    public final void onFailure(int code, String message, @NonNull Throwable e) {
                        // Code, message and throwable reach the caller unchanged.
                        if (callback != null) {
                            callback.onError(code, message, e);
                        }

                        // Failure reports carry only the exhibition page, because there is no
                        // server message or toast here.
                        TrackUtils.Report report = TrackUtils.error();
                        report.pageName = pageName;
                        report.bid = "shoppingcart_coupon";
                        report.errorInfo = "\u81ea\u52a8\u9886\u5238\u5f02\u5e38";
                        report.put("exhibitionPage", bodyParams.exhibitionPage)
                                .send();
                    }
                });
    }
}
