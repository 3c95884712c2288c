package com.meituan.sankuai.map.unity.lib.presenter;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.sankuai.map.unity.lib.base.BaseMapActivity;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.model.TransitBannerModel;

/**
 * 公交页运营位（mapchannel/banner）：公交方案列表（pageType 0）与方案详情（pageType 1）按起终点请求，结果交给页面
 */
public class TransitPresenter {
    public static final String TYPE_TRANSIT_LIST = "transitlist";
    public static final String TYPE_TRANSIT_DETAIL = "transitdetail";

    public final BannerLoadListener listener;
    public final TransitViewModel viewModel;
    public final BaseMapActivity activity;
    /** 0 方案列表，1 方案详情 */
    public int pageType;
    /** 轮播当前显示的运营位 */
    public int bannerIndex;

    public TransitPresenter(BannerLoadListener listener, TransitViewModel viewModel, BaseMapActivity activity) {
        this.listener = listener;
        this.viewModel = viewModel;
        this.activity = activity;
        viewModel.transitBanner.observe(activity, new Observer<TransitBannerModel>() {
            @Override
            public void onChanged(@Nullable TransitBannerModel model) {
                if (model == null || model.items == null || model.items.isEmpty()) {
                    TransitPresenter.this.listener.onLoadFailed();
                } else {
                    TransitPresenter.this.listener.onLoadSuccess(model.items);
                }
            }
        });
    }

    public void loadBanners(String origin, String destination) {
        viewModel.loadTransitBanner(origin, destination, pageType == 1 ? TYPE_TRANSIT_DETAIL : TYPE_TRANSIT_LIST, activity.getLifecycle());
    }
}
