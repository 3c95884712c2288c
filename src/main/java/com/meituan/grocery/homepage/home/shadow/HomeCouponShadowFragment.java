package com.meituan.grocery.homepage.home.shadow;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.time.TimeUtil;
import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.api.bean.NewCustomAreaData;
import com.meituan.grocery.homepage.home.api.bean.NewCustomCouponAreaData;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.meituan.grocery.homepage.home.shadow.ui.NewCustomCouponTimeView;
import com.meituan.grocery.newuser.service.NewUserProvider;
import com.sankuai.common.utils.NumberParser;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

/**
 * The new-customer coupon area: the title, the time left on the offer (the area's
 * {@code topRightInfo}, an end time in milliseconds) counting down, and the coupons.
 */
public class HomeCouponShadowFragment extends FragmentShadow<HomeShadowBase> implements HomeShadowBase.Listener {

    public View area;
    public TextView titleView;
    public TextView subTitleView;
    public NewCustomCouponTimeView timeView;
    public LinearLayout couponList;

    @Override
    public void onFirstUserVisible() {
        area = HomeShadowBase.inflateSection(this, R.id.home_coupon_container, R.layout.home_coupon_layout);
        titleView = area.findViewById(R.id.home_coupon_title);
        subTitleView = area.findViewById(R.id.home_coupon_sub_title);
        timeView = area.findViewById(R.id.home_coupon_time);
        couponList = area.findViewById(R.id.home_coupon_list);
        bizData.addListener(this);
    }

    /** The coupon area of the display data's new-customer module, or null when there is none. */
    public static NewCustomCouponAreaData couponArea(HomeDisplayData data) {
        HomeDisplayData.Module<NewCustomAreaData> module = data.getModule(NewCustomAreaData.class);
        NewCustomAreaData areaData = module == null ? null : module.getResource();
        if (areaData == null || areaData.newPersonArea == null || areaData.newPersonArea.isEmpty()) {
            return null;
        }
        NewCustomAreaData.NewCustomItem item = areaData.newPersonArea.get(0);
        NewCustomCouponAreaData coupons = new NewCustomCouponAreaData();
        coupons.setCouponAreaTitle(item.activityTitle);
        coupons.setCouponAreaSecondTitle(item.activitySubTitle);
        coupons.setCouponAreaTime(NumberParser.parseLong(item.topRightInfo, 0L));
        coupons.setTemplateName(item.templateStyle);
        coupons.setCustomCouponItemDataList(item.activityInfos);
        return coupons;
    }

    @Override
    public void onDisplayData(HomeDisplayData data) {
        NewCustomCouponAreaData coupons = couponArea(data);
        if (coupons == null || !coupons.isValid()) {
            area.setVisibility(View.GONE);
            return;
        }
        titleView.setText(coupons.getCouponAreaTitle());
        subTitleView.setText(coupons.getCouponAreaSecondTitle());
        long left = coupons.getCouponAreaTime() - TimeUtil.currentTimeMillis();
        NewUserProvider.setEndTime(coupons.getCouponAreaTime());
        if (left > 0) {
            timeView.setVisibility(View.VISIBLE);
            timeView.countDown.start(left);
        } else {
            timeView.setVisibility(View.GONE);
        }
        couponList.removeAllViews();
        if (coupons.getCustomCouponItemDataList() != null) {
            LayoutInflater inflater = LayoutInflater.from(couponList.getContext());
            for (final NewCustomAreaData.NewCustomCouponItemData coupon : coupons.getCustomCouponItemDataList()) {
                View view = inflater.inflate(R.layout.home_coupon_item, couponList, false);
                ((TextView) view.findViewById(R.id.home_coupon_price)).setText(coupon.price);
                ((TextView) view.findViewById(R.id.home_coupon_name)).setText(coupon.title);
                if (!TextUtils.isEmpty(coupon.image)) {
                    Picasso.i(view.getContext()).c(coupon.image).a((ImageView) view.findViewById(R.id.home_coupon_image));
                }
                if (!TextUtils.isEmpty(coupon.jumpUrl)) {
                    view.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), coupon.jumpUrl));
                }
                couponList.addView(view);
            }
        }
        area.setVisibility(View.VISIBLE);
    }
}
