package com.meituan.grocery.homepage.home.shadow;

import android.view.ViewGroup;

import com.meituan.android.yx.recommend.feed.FeedLocation;
import com.meituan.android.yx.recommend.feed.sku.SkuComponent;
import com.meituan.grocery.common.biz.model.PoiInfo;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.sankuai.youxuan.R;

/** The recommendation feed of the pick-up point's city, loaded once the location has arrived. */
public class HomeFeedShadowFragment extends FragmentShadow<HomeShadowBase> implements HomeShadowBase.Listener {

    public SkuComponent skuComponent;

    @Override
    public void onFirstUserVisible() {
        ViewGroup list = (ViewGroup) HomeShadowBase.inflateSection(this, R.id.home_feed_container, R.layout.home_feed_layout);
        skuComponent = new SkuComponent(fragment.getActivity(), list,
                () -> new FeedLocation(String.valueOf(bizData.poiInfo.cityId), bizData.poiInfo.poiIdStr));
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(HomeDisplayData data) {
    }

    @Override
    public void onPoiInfo(PoiInfo poiInfo) {
        skuComponent.load("INIT");
    }
}
