package com.meituan.grocery.homepage.shoppingcart.shadow;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meituan.grocery.common.shadow.activity.ActivityShadow;
import com.meituan.grocery.homepage.shoppingcart.ui.ShoppingCartFragment;
import com.sankuai.youxuan.R;

/**
 * Lays out the cart activity: the cart fragment, given the POI of the route
 * {@code igrocery://www.grocery.com/shoppingcart?poiIdStr=&mtCityId=&dpCityId=}.
 */
public class CartActivityShadow extends ActivityShadow {

    public static final String[] PARAMS = {"poiIdStr", "mtCityId", "dpCityId"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FragmentActivity activity = (FragmentActivity) activityData.activity;
        activity.setContentView(R.layout.shoppingcart_activity);
        if (savedInstanceState != null) {
            return;
        }
        Bundle arguments = new Bundle();
        Uri uri = activity.getIntent().getData();
        for (String param : PARAMS) {
            String value = uri != null ? uri.getQueryParameter(param) : activity.getIntent().getStringExtra(param);
            if (value != null && !value.isEmpty()) {
                arguments.putString(param, value);
            }
        }
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.shoppingcart_container, fragment).commitNow();
    }
}
