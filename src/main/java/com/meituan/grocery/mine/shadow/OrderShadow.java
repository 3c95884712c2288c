package com.meituan.grocery.mine.shadow;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.CommonBadgeData;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.OrderBadgeData;
import com.sankuai.youxuan.R;

/** The user's orders: one entry for each order state, with its count. */
public class OrderShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        ViewGroup orders = MineContentFragment.findView(this, R.id.mine_orders);
        orders.removeAllViews();
        OrderBadgeData order = MineContentFragment.module(data, "orderModule");
        if (!MineContentFragment.show(orders, order) || order.orderList == null) {
            return;
        }
        for (CommonBadgeData.BadgeData badge : order.orderList) {
            MineContentFragment.addItem(orders, TextUtils.isEmpty(badge.number) ? badge.subtitle : badge.subtitle + " " + badge.number, null);
        }
    }
}
