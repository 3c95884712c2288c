/*
 * Shows a cart summary bar with an item-count badge, a total price, a discount line and a pay
 * button, and keeps it in step with account data from a service loaded in the constructor. Results
 * of requestAccountData arrive in accountListener, which stores them, passes them to registered
 * AccountListeners through broadcastAccountData and, only while attached, redraws the widgets
 * through bindAccountData. Attaching registers a local broadcast receiver, a poi listener and a
 * login-event subscription, and detaching removes each of them. Values set through initParams feed
 * the request, the click handlers and the analytics cid; without them, fallbacks are used. Tapping
 * the icon opens the cart page, and tapping pay checks the selection, reports analytics, may claim
 * coupons and then opens the order submission page.
 */
package com.meituan.grocery.shoppingcart.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.networklog.NetworkLogger;
import com.meituan.android.common.sniffer.SnifferReporter;
import com.meituan.android.singleton.ContextSingleton;
import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.utils.AddressUtil;
import com.meituan.grocery.common.biz.utils.Analytics;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.shoppingcart.entity.AccountData;
import com.meituan.grocery.shoppingcart.entity.CartParams;
import com.meituan.grocery.shoppingcart.entity.CouponData;
import com.meituan.grocery.shoppingcart.service.AccountDataListener;
import com.meituan.grocery.shoppingcart.service.AccountListener;
import com.meituan.grocery.shoppingcart.service.CouponCallback;
import com.meituan.grocery.shoppingcart.service.IShoppingCartAccountService;
import com.meituan.grocery.shoppingcart.service.IShoppingCartCouponService;
import com.meituan.grocery.shoppingcart.utils.ShoppingCartUtils;
import com.meituan.passport.UserCenter;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.meituan.android.ui.widget.ToastBuilder;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.youxuan.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShoppingCartAccountView extends FrameLayout implements AddressUtil.AddressChangeListener {
    /**
     * Turns yuan amounts into short strings with at most two decimals and no trailing zeros, so
     * 19.90 becomes "19.9" and 20.00 becomes "20"; onPayClick uses it for the analytics order
     * amount.
     */
    public static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.##");

    /**
     * Receives every account result and logout reset. Being a HashSet, adding the same listener
     * twice has no effect, and the notification order is not defined.
     */
    public final Set<AccountListener> listeners = new HashSet<>();
    /**
     * Callback handed to the account service by requestAccountData. It always notifies listeners
     * first and updates the widgets afterwards, so listeners still hear about new data while the
     * view is detached.
     */
    public final AccountListener accountListener = new AccountListener() {
        @Override
        public void onSuccess(AccountData accountData) {
            if (accountData != null) {
                ShoppingCartAccountView.this.accountData = accountData;
                ShoppingCartAccountView.this.lotteryAssignIds = accountData.lotteryAssignIds;
                broadcastAccountData("shoppingcart.source.syncdata", accountData);
                // Once detached, the widgets are not redrawn. The data is already stored, so
                // onPayClick and later binds still see it.
                if (!isAttachedToWindow()) {
                    NetworkLogger.log("ShoppingCart_ShoppingCartAccountView data change success but detached ", Log.DEBUG);
                    return;
                }
                // Compares the new allItemsCounts with the number the badge shows now, and pulses
                // the icon when they differ. For example, a badge of "3" and a new count of 4
                // scales the icon. Text that does not parse, such as the over-99 label, counts as
                // 0. Errors from the animation are reported and do not stop the bind.
                if (redDotView != null && redDotView.getText() != null) {
                    try {
                        String redDotText = redDotView.getText() != null ? redDotView.getText().toString() : "";
                        if (accountData.allItemsCounts != NumberParser.parseInt(redDotText, 0)) {
                            ShoppingCartUtils.scaleIcon(iconView);
                        }
                    } catch (Exception e) {
                        SnifferReporter.reportAbnormal("biz_yx_shoppingcart", "shoppingcart_account_view", "animation", "动画异常", e.getMessage());
                    }
                }
                bindAccountData(accountData);
            } else {
                // A null result is broadcast to listeners as an empty AccountData.
                // broadcastAccountData also replaces the accountData field with it, so the bind
                // below shows the values of that empty object.
                AccountData accountData1 = new AccountData();
                broadcastAccountData("shoppingcart.source.syncdata", accountData1);
                bindAccountData(ShoppingCartAccountView.this.accountData);
                SnifferReporter.reportAbnormal("biz_yx_shoppingcart", "shoppingcart_account_view", "sync_data", "提单栏接口数据为空", "accountData null");
            }
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            // Errors are only forwarded. The widgets keep showing whatever was bound last.
            for (AccountListener listener : ShoppingCartAccountView.this.listeners) {
                listener.onError(code, message, throwable);
            }
        }
    };
    /**
     * Registered for the "shoppingcart.update.accountview" local broadcast only while the view is
     * attached.
     */
    public final BroadcastReceiver accountReceiver = new ShoppingCartAccountViewClosure2(this);

    /**
     * Set only through initParams. When it is null, each reader falls back to CitySingleton's poi
     * or to fixed defaults.
     */
    public CartParams cartParams;
    /**
     * Coupon ids from the latest broadcast data. onPayClick passes them to the coupon service
     * before submission.
     */
    public List<String> lotteryAssignIds;

    public ImageView iconView;
    public TextView redDotView;
    public LinearLayout priceContainer;
    public TextView priceView;
    public LinearLayout discountPriceContainer;
    public TextView discountPriceView;
    public TextView payButton;
    /**
     * Latest data from a result, a null-result reset or a logout. onPayClick reads its
     * selectedItemCounts and realTotalAmount.
     */
    public AccountData accountData;

    public IShoppingCartAccountService accountService;
    public IShoppingCartCouponService couponService;
    /**
     * Kept so that detaching, or attaching again, can cancel the login stream.
     */
    public Subscription loginSubscription;

    public ShoppingCartAccountView(@NonNull Context context) {
        this(context, null);
    }

    public ShoppingCartAccountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingCartAccountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // service: ShoppingCart中查询账户信息的Service
        List<IShoppingCartAccountService> accountServices = ServiceLoader.load(IShoppingCartAccountService.class, "shoppingcart-account-service");
        // Only the first implementation registered under the key is used. If none is registered,
        // the field stays null.
        if (!CollectionUtils2.isEmpty(accountServices)) {
            this.accountService = accountServices.get(0);
        }
        // service: ShoppingCart领券的Service
        List<IShoppingCartCouponService> couponServices = ServiceLoader.load(IShoppingCartCouponService.class, "shoppingcart-coupon-service");
        // When no coupon service is found, onPayClick goes straight to order submission.
        if (!CollectionUtils2.isEmpty(couponServices)) {
            this.couponService = couponServices.get(0);
        }

        LayoutInflater.from(getContext()).inflate(R.layout.layout_shoppingcart_account_view, this, true);

        iconView = (ImageView) findViewById(R.id.shoppingcart_account_icon);
        redDotView = (TextView) findViewById(R.id.shoppingcart_account_reddot);
        priceContainer = (LinearLayout) findViewById(R.id.price_container);
        priceView = (TextView) findViewById(R.id.price_value);
        discountPriceContainer = (LinearLayout) findViewById(R.id.discount_price_container);
        discountPriceView = (TextView) findViewById(R.id.discount_price_value);
        payButton = (TextView) findViewById(R.id.shoppingcart_account_pay_btn);

        // Fake bold is cosmetic. Any failure here, such as a layout without the prefix view, is
        // swallowed so the constructor can still finish.
        try {
            TextView priceSymbolView = (TextView) findViewById(R.id.price_prefix);
            priceSymbolView.getPaint().setFakeBoldText(true);
            priceView.getPaint().setFakeBoldText(true);
        } catch (Exception e) {
            // bold price text is optional
        }

        // Lambdas pass this view explicitly because the handlers are static.
        iconView.setOnClickListener(v -> openShoppingCart(this, v));

        payButton.setOnClickListener(v -> onPayClick(this, v));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BizLogger.log("ShoppingCartAccountView", "%d onAttachedToWindow", hashCode());

        // Each attach registers afresh, matching the unregister in onDetachedFromWindow, so a view
        // that is detached and attached again does not receive broadcasts twice.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shoppingcart.update.accountview");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(accountReceiver, intentFilter);
        CitySingleton.getInstance().addPoiListener(this);

        // Cancels any earlier subscription before making a new one, so repeated attaches leave
        // only one live login stream.
        unsubscribeLogin();
        // The login stream is subscribed on the io scheduler but observed on the main thread, so
        // handleLoginEvent and the listener callbacks it triggers run on the UI thread.
        loginSubscription = UserCenter.getInstance(ContextSingleton.context).loginEventObservable()
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(loginEvent -> handleLoginEvent(this, loginEvent));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BizLogger.log("ShoppingCartAccountView", "%d onDetachedFromWindow", hashCode());
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(accountReceiver);
        CitySingleton.getInstance().removePoiListener(this);
        unsubscribeLogin();
    }

    private void unsubscribeLogin() {
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
    }

    @SuppressLint("DefaultLocale")
    private void updateTotalPrice(long totalAmount) {
        boolean visible = false;
        try {
            String totalPrice = String.format("%.2f", totalAmount / 100.0f);
            priceView.setText(totalPrice);
            visible = true;
        } catch (Exception ex) {}
        // INVISIBLE rather than GONE keeps the price area's space in the layout when formatting
        // fails.
        priceContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @SuppressLint("DefaultLocale")
    private void updateDiscountPrice(long reducedAmount) {
        // A zero or negative reduction hides the discount line entirely, including its layout
        // space.
        if (reducedAmount <= 0) {
            discountPriceContainer.setVisibility(View.GONE);
            return;
        }

        try {
            // Formats with a yuan sign, so 250 cents shows as "¥2.50".
            String priceText = String.format("¥%.2f", reducedAmount / 100.0f);
            discountPriceView.setText(priceText);
            discountPriceContainer.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            discountPriceContainer.setVisibility(View.GONE);
        }
    }

    private void updateItemCount(int itemCount) {
        if (itemCount > 0) {
            redDotView.setVisibility(VISIBLE);
            // Counts above 99 show a fixed string resource instead of the number. This is also why
            // the comparison in accountListener reads such a badge as 0.
            if (itemCount > 99) {
                redDotView.setText(R.string.shoppingcart_item_count_large);
            } else {
                redDotView.setText(String.valueOf(itemCount));
            }
        } else {
            // INVISIBLE keeps the badge's space, so the icon does not shift when the cart empties.
            redDotView.setVisibility(INVISIBLE);
        }
    }

    private void updateButtonText(String buttonText) {
        // Null or empty text keeps the button label that is already shown.
        if (!TextUtils.isEmpty(buttonText)) {
            payButton.setText(buttonText);
        }
    }

    @UiThread
    public final void bindAccountData(@NonNull AccountData data) {
        // Guards against null despite the annotation. The null-result branch of accountListener
        // passes the field, which broadcastAccountData has just set.
        if (data == null) {
            return;
        }
        // The badge, price and discount come from selectedItemCounts, realTotalAmount and
        // reducedAmountV2. allItemsCounts only drives the icon pulse.
        updateItemCount(data.selectedItemCounts);
        updateTotalPrice(data.realTotalAmount);
        updateDiscountPrice(data.reducedAmountV2);
        updateButtonText(data.buttonText);
    }

    public final void addListener(final AccountListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(final AccountListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the data before notifying, so listeners that read back from the view see the new
     * values. AccountDataListeners get onAccountDataChanged with the tag and then onSuccess; other
     * listeners get only onSuccess.
     */
    private void broadcastAccountData(String tag, @NonNull AccountData data) {
        this.accountData = data;
        this.lotteryAssignIds = data.lotteryAssignIds;
        for (AccountListener listener : listeners) {
            if (listener instanceof AccountDataListener) {
                ((AccountDataListener) listener).onAccountDataChanged(tag, data);
            }
            listener.onSuccess(data);
        }
    }

    // Reloads the cached account data for the poi and notifies the data listeners
    public static void fetchAccountData(ShoppingCartAccountView view, String poiIdStr, String source) {
        // Reads the service's stored account for the poi instead of sending a request. Unlike
        // broadcastAccountData, it neither replaces accountData nor calls onSuccess, and it tells
        // only AccountDataListeners, tagged with the caller's source.
        if (view.accountService != null) {
            AccountData data = view.accountService.getAccount(poiIdStr);
            if (data != null) {
                view.bindAccountData(data);
                for (AccountListener listener : view.listeners) {
                    if (listener instanceof AccountDataListener) {
                        ((AccountDataListener) listener).onAccountDataChanged(source, data);
                    }
                }
            }
        }
    }

    public final void requestAccountData() {
        IShoppingCartAccountService.AccountRequest accountRequest = new IShoppingCartAccountService.AccountRequest();

        // Each request field falls back separately. The poi comes from CitySingleton,
        // trafficSource becomes "0" and exhibitionPage becomes "unknown" when cartParams is absent
        // or the field is empty.
        if (cartParams != null && !TextUtils.isEmpty(cartParams.poiIdStr)) {
            accountRequest.poiIdStr = cartParams.poiIdStr;
        } else {
            accountRequest.poiIdStr = CitySingleton.getInstance().getPoiIdStr();
        }

        if (cartParams != null && !TextUtils.isEmpty(cartParams.trafficSource)) {
            accountRequest.trafficSource = cartParams.trafficSource;
        } else {
            accountRequest.trafficSource = "0";
        }

        if (cartParams != null && !TextUtils.isEmpty(cartParams.exhibitionPage)) {
            accountRequest.exhibitionPage = cartParams.exhibitionPage;
        } else {
            accountRequest.exhibitionPage = "unknown";
        }
        // Dereferences accountService without a check, so it relies on the constructor having
        // found an implementation. The answer comes back through accountListener.
        accountService.requestAccount(accountRequest, accountListener);
    }

    public final void initParams(CartParams params) {
        // Null params are logged and ignored, and any params set earlier stay in effect.
        if (params == null) {
            NetworkLogger.log("ShoppingCart_ShoppingCartAccountView initParams with empty params", 3);
            return;
        }

        NetworkLogger.log("ShoppingCart_ShoppingCartAccountView initParams with params " + JsonUtils.toJson(params), 3);
        this.cartParams = params;
    }

    @Override
    public final void onPoiChanged(PoiInfo poi) {
        BizLogger.log("ShoppingCartAccountView", "onPoiChanged %s", (poi == null ? "null" : poi.poiIdStr));
        NetworkLogger.log("ShoppingCart_ShoppingCartAccountView received poi changed " + (poi == null ? "null" : poi.poiIdStr), Log.DEBUG);
    }

    /************ 以下为事件处理 ***************/

    public static void handleLoginEvent(ShoppingCartAccountView view, UserCenter.LoginEvent loginEvent) {
        NetworkLogger.log("ShoppingCart_ShoppingCartAccountView received login event " + loginEvent.type, Log.DEBUG);
        // Only logout is handled. Listeners receive a new empty AccountData tagged with the logout
        // source, but the widgets are not redrawn here.
        if (loginEvent.type == UserCenter.LoginEventType.logout) {
            BizLogger.log("ShoppingCartAccountView", "%d logout callback", view.hashCode());
            view.broadcastAccountData("shoppingcart.source.logout", new AccountData());
        }
    }

    public static void onPayClick(ShoppingCartAccountView view, View button) {
        // A missing result or zero selected items stops the flow with a toast, before any
        // analytics or coupon work.
        if (view.accountData == null || view.accountData.selectedItemCounts <= 0) {
            ToastBuilder.make(view, "您还没有选择商品哦~", -1).show();
            return;
        }
        String poiId = null;
        if (view.cartParams != null) {
            // The poi stays null when cartParams is absent, and getLotteryAssignIds is then asked
            // with null.
            poiId = view.cartParams.poiIdStr != null ? view.cartParams.poiIdStr : CitySingleton.getInstance().getPoiIdStr();
        }
        // mapForSubmitJs is sent to the click reporting calls. valMap is a copy that also carries
        // the bid, so adding the bid does not change the map used for the click.
        Map<String, Object> mapForSubmitJs = new LinkedHashMap<>();
        if (view.cartParams != null && view.cartParams.extraParams != null) {
            mapForSubmitJs.put("extra_params", view.cartParams.extraParams);
        } else {
            mapForSubmitJs.put("extra_params", new HashMap<>());
        }
        // Converts cents to yuan with PRICE_FORMAT, so 1990 is reported as "19.9".
        mapForSubmitJs.put("order_amount", PRICE_FORMAT.format(view.accountData.realTotalAmount / 100f));
        mapForSubmitJs.put("sku_list", view.accountService != null ? view.accountService.getLotteryAssignIds(poiId) : new ArrayList<>());
        mapForSubmitJs.put("sku_num", view.accountData.selectedItemCounts);
        Map<String, Object> valMap = new HashMap<>(mapForSubmitJs);

        valMap.put("bid", "b_group_sinking_y0pzop8l_mc");
        Analytics.reportEvent(view.getCid(), "group_sinking", valMap);
        if (view.cartParams != null && !TextUtils.isEmpty(view.cartParams.groupId)) {
            Analytics.clickWithChannel(view.cartParams.groupId, "b_group_sinking_y0pzop8l_mc", mapForSubmitJs, view.getCid());
        } else {
            Analytics.clickWithValues(button.getContext(), "b_group_sinking_y0pzop8l_mc", mapForSubmitJs, view.getCid());
        }
        // 拉前置领券
        if (view.couponService != null && !CollectionUtils2.isEmpty(view.lotteryAssignIds)) {
            IShoppingCartCouponService.CouponRequest request = new IShoppingCartCouponService.CouponRequest();
            request.poiIdStr = view.cartParams != null ? view.cartParams.poiIdStr : null;
            request.exhibitionPage = view.cartParams != null ? view.cartParams.exhibitionPage : null;
            view.couponService.takeCoupon("shoppingcart_account_view", request, view.lotteryAssignIds, new CouponCallback() {
                @Override
                public void onSuccess(CouponData couponData) {
                    if (couponData != null && !TextUtils.isEmpty(couponData.toast)) {
                        ToastBuilder.make(view, couponData.toast, -1).show();
                    }
                    // Both callbacks end in goToSubmitOrder, so a failed coupon claim only changes
                    // the toast and never blocks submission.
                    view.goToSubmitOrder();
                }

                @Override
                public void onError(int errorCode, String msg, Throwable t) {
                    ToastBuilder.make(view, "很遗憾，自动领券失败，已为您重新计算价格", -1).show();
                    view.goToSubmitOrder();
                }
            });
        } else {
            view.goToSubmitOrder();
        }
    }

    private void goToSubmitOrder() {
        // Builds the in-app page path with its query, then encodes the whole path as the single
        // targetPath value of the outer link. This keeps the inner parameters from merging with
        // the outer query.
        Uri.Builder builder = Uri.parse("/pages/submitOrder/index").buildUpon();
        builder.appendQueryParameter("fromPage", "cart");
        //需要更新poi信息
        builder.appendQueryParameter("needPoiUpdate", "true");

        if (cartParams != null) {
            String trafficSource = cartParams.trafficSource;
            if (!TextUtils.isEmpty(trafficSource)) {
                builder.appendQueryParameter("trafficSource", trafficSource);
            }

            String submitOrderOptions = cartParams.submitOrderOptions;
            if (!TextUtils.isEmpty(submitOrderOptions)) {
                builder.appendQueryParameter("submitOrderOptions", submitOrderOptions);
            }
        }

        // Fallback target without the inner query. Since every Java platform must support UTF-8,
        // the encoding step is expected to replace it.
        String target = new StringBuilder().append("igrocery://www.shop.example/mmp?appId=YOUR_MMP_APP_ID&targetPath=")
                .append("/pages/submitOrder/index").toString();
        try {
            target = "igrocery://www.shop.example/mmp?appId=YOUR_MMP_APP_ID&targetPath="
                    + URLEncoder.encode(String.valueOf(builder.build()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        new StringBuilder("GF---DEBUG---goToSubmitOrder ").append(target);
        DebugSwitch.openUrl(getContext(), target);
    }

    public static void openShoppingCart(ShoppingCartAccountView view, View button) {
        // Only non-empty cartParams fields are added. Without cartParams, the cart page opens with
        // no parameters.
        Uri.Builder builder = Uri.parse("igrocery://www.shop.example/shoppingcart?").buildUpon();
        if (view.cartParams != null) {
            if (!TextUtils.isEmpty(view.cartParams.poiIdStr)) {
                builder.appendQueryParameter("poiIdStr", view.cartParams.poiIdStr);
            }
            if (!TextUtils.isEmpty(view.cartParams.trafficSource)) {
                builder.appendQueryParameter("trafficSource", view.cartParams.trafficSource);
            }
            if (!TextUtils.isEmpty(view.cartParams.submitOrderOptions)) {
                builder.appendQueryParameter("submitOrderOptions", view.cartParams.submitOrderOptions);
            }
            if (!TextUtils.isEmpty(view.cartParams.exhibitionPage)) {
                builder.appendQueryParameter("exhibitionPage", view.cartParams.exhibitionPage);
            }
        }
        new StringBuilder("GF---DEBUG---ShoppingCartAccountView.mAccountIcon ").append(builder.build());
        // Navigation happens before analytics, so a failure in reporting does not stop the page
        // from opening.
        DebugSwitch.open(view.getContext(), builder.build());

        Map<String, Object> valMap = new HashMap<>();
        valMap.put("bid", "b_group_sinking_0pga91cy_mc");
        Analytics.reportEvent(view.getCid(), "group_sinking", valMap);
        // A non-empty groupId sends the click through its channel. Otherwise the click is reported
        // against the button's context.
        if (view.cartParams != null && !TextUtils.isEmpty(view.cartParams.groupId)) {
            Analytics.clickWithChannel(view.cartParams.groupId, "b_group_sinking_0pga91cy_mc", null, view.getCid());
        } else {
            Analytics.click(button.getContext(), "b_group_sinking_0pga91cy_mc", view.getCid());
        }
    }

//---------------------- 点击事件相关辅助方法 start ----------------------------//

    /**
     * 统计使用，通过cartParams的cid字段或者默认cid
     */
    @NonNull
    private String getCid() {
        // Returns the cid from cartParams when one is set, and otherwise a fixed default.
        return cartParams != null && cartParams.cid != null ? cartParams.cid : "c_group_sinking_oho3vvv9";
    }


//---------------------- 点击事件相关辅助方法 end ----------------------------//

    public final void playIconAnimation(View view) {
        // Animates the given view toward the cart icon, so the icon must already be inflated,
        // which the constructor guarantees.
        ShoppingCartUtils.animateToIcon(view, iconView);
    }
}
