package com.meituan.grocery.homepage.shoppingcart.shadow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.grocery.common.biz.model.CityInfo;
import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.biz.singelon.CitySingleton;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.shoppingcart.business.CartItemProvider;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetCallback;
import com.meituan.grocery.homepage.shoppingcart.business.base.net.NetRequestBuilder;
import com.meituan.grocery.homepage.shoppingcart.entity.CartResult;
import com.meituan.grocery.homepage.shoppingcart.entity.Response;
import com.meituan.grocery.homepage.shoppingcart.shadow.data.ShoppingCartData;
import com.meituan.passport.UserCenter;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.common.utils.NumberParser;

import rx.Subscription;

/**
 * Loads the signed-in user's cart at the page's POI ({@code /shoppingcart/query}) each time the page
 * shows, and takes the new cart from the cart service's broadcast after each change; signed out, the
 * page asks the user to sign in and shows the empty cart.
 */
public class CartOrderFragmentShadow extends FragmentShadow<ShoppingCartData> {

    public static final String PATH = "/shoppingcart/query";

    public Subscription loginSubscription;
    public boolean loginAsked;

    public final BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            CartResult result = data == null ? null : JsonUtils.fromJson(data, CartResult.class);
            if (result != null && result.cartDatas != null) {
                bizData.setCart(result);
            }
        }
    };

    @Override
    public void onFirstUserVisible() {
        Bundle arguments = fragment.getArguments();
        CityInfo city = CitySingleton.getInstance();
        if (arguments != null && arguments.getString("poiIdStr") != null && city.getPoiInfo() == null) {
            // the route carries the POI of the page that opened the cart, which the cart's other parts read
            PoiInfo poi = new PoiInfo();
            poi.poiIdStr = arguments.getString("poiIdStr");
            poi.mtCityId = NumberParser.parseLong(arguments.getString("mtCityId"), -1);
            poi.dpCityId = NumberParser.parseLong(arguments.getString("dpCityId"), -1);
            poi.cityId = poi.mtCityId;
            city.setPoiInfo(poi);
        }
        LocalBroadcastManager.getInstance(fragment.getContext())
                .registerReceiver(cartReceiver, new IntentFilter("shoppingcart.update.accountview"));
        loginSubscription = UserCenter.getInstance(fragment.getContext()).loginEventObservable().subscribe(event -> {
            if (event.type == UserCenter.LoginEventType.login) {
                load();
            } else if (event.type == UserCenter.LoginEventType.logout) {
                bizData.setCart(null);
            }
        });
    }

    @Override
    public void onUserVisible() {
        load();
    }

    @Override
    public void onDestroy() {
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        LocalBroadcastManager.getInstance(fragment.getContext()).unregisterReceiver(cartReceiver);
    }

    /** The cart's POI: the route's, else the app's current one (ids it does not know are left out). */
    private void readPoi() {
        Bundle arguments = fragment.getArguments();
        CityInfo city = CitySingleton.getInstance();
        if (arguments != null && arguments.getString("poiIdStr") != null) {
            bizData.poiIdStr = arguments.getString("poiIdStr");
            bizData.mtCityId = arguments.getString("mtCityId");
            bizData.dpCityId = arguments.getString("dpCityId");
        } else {
            bizData.poiIdStr = city.getPoiIdStr();
            bizData.mtCityId = city.getMtCityId() == -1 ? null : String.valueOf(city.getMtCityId());
            bizData.dpCityId = city.getDpCityId() == -1 ? null : String.valueOf(city.getDpCityId());
        }
    }

    public void load() {
        readPoi();
        if (!UserCenter.getInstance(fragment.getContext()).isLogin()) {
            bizData.setCart(null);
            if (!loginAsked) {
                loginAsked = true;
                UserCenter.getInstance(fragment.getContext()).startLoginActivity(fragment.getActivity());
            }
            return;
        }
        NetRequestBuilder.get(PATH)
                .param("poiIdStr", bizData.poiIdStr)
                .param("mtCityId", bizData.mtCityId)
                .param("dpCityId", bizData.dpCityId)
                .execute(new NetCallback<CartResult>() {
                    @Override
                    public void onSuccess(Response<CartResult> response) {
                        CartItemProvider.forPoi(bizData.poiIdStr).update(response.data);
                        bizData.setCart(response.data);
                    }

                    @Override
                    public void onFailure(int code, String msg, @NonNull Throwable e) {
                        BizLogger.log("CartOrderFragmentShadow cart request failed: " + code + " " + msg);
                        bizData.render();
                    }
                });
    }
}
