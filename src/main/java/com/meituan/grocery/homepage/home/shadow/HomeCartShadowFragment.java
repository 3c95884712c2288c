package com.meituan.grocery.homepage.home.shadow;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.sankuai.youxuan.R;

/** The home page's cart entry: opens the shopping cart of the pick-up point. */
public class HomeCartShadowFragment extends FragmentShadow<HomeShadowBase> {

    public static final String CART_URL = "igrocery://www.grocery.com/shoppingcart";

    @Override
    public void onFirstUserVisible() {
        HomeShadowBase.inflateSection(this, R.id.home_cart_container, R.layout.home_cart_layout)
                .setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(),
                        bizData.poiInfo == null ? CART_URL : CART_URL + "?poiIdStr=" + bizData.poiInfo.poiIdStr
                                + "&mtCityId=" + bizData.poiInfo.mtCityId + "&dpCityId=" + bizData.poiInfo.dpCityId));
    }
}
