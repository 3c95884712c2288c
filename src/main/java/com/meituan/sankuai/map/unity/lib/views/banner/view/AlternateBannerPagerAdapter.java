package com.meituan.sankuai.map.unity.lib.views.banner.view;

import android.content.Context;

import com.meituan.sankuai.map.unity.lib.modules.transit.model.BannerItem;
import com.meituan.sankuai.map.unity.lib.views.banner.UnityBannerView;

import java.util.List;

/**
 * 交错模式的轮播页：每页略窄于轮播区，露出下一张的边
 */
public class AlternateBannerPagerAdapter extends BannerPagerAdapter {

    public AlternateBannerPagerAdapter(Context context, List<BannerItem> items, UnityBannerView.OnItemClickListener listener,
                                       int width, int height, int itemSpacing) {
        super(context, items, listener, width, height, itemSpacing);
    }

    @Override
    public float getPageWidth(int position) {
        return getRealCount() > 1 ? 0.92f : 1f;
    }
}
