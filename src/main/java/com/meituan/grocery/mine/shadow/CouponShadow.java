package com.meituan.grocery.mine.shadow;

import android.widget.TextView;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.CouponBubbleData;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.sankuai.youxuan.R;

/** The coupon bubble of the mine page; a click opens its coupons. */
public class CouponShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        TextView coupon = MineContentFragment.findView(this, R.id.mine_coupon);
        final CouponBubbleData bubble = MineContentFragment.module(data, "couponBubbleData");
        if (MineContentFragment.show(coupon, bubble)) {
            coupon.setText(bubble.bubbleText);
            coupon.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), bubble.jumpUrl));
        }
    }
}
