package com.meituan.grocery.mine.shadow;

import android.view.ViewGroup;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.MarketData;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.ServiceData;
import com.sankuai.youxuan.R;

/** The marketing entries of the mine page; each opens its page. */
public class MarketShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        ViewGroup market = MineContentFragment.findView(this, R.id.mine_market);
        market.removeAllViews();
        MarketData marketData = MineContentFragment.module(data, "newMarketModuleJsonData");
        if (!MineContentFragment.show(market, marketData == null ? null : marketData.mapObject) || marketData.mapObject.personalKingKongDataBOList == null) {
            return;
        }
        for (ServiceData entry : marketData.mapObject.personalKingKongDataBOList) {
            MineContentFragment.addItem(market, entry.serviceName, entry.serviceUrl);
        }
    }
}
