package com.meituan.grocery.homepage.home.shadow;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.api.bean.NewCustomAreaData;
import com.meituan.grocery.homepage.home.api.bean.NewCustomSkuAreaData;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.meituan.grocery.newuser.api.bean.NewUserDisplayData;
import com.meituan.grocery.newuser.ui.retain.RetainDialogFragment;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-customer goods area ({@link NewCustomSkuAreaData}, shown with at least four goods). While it
 * is shown, the first back press of a new user opens the retain dialog with these goods.
 */
public class HomeRecommendShadowFragment extends FragmentShadow<HomeShadowBase> implements HomeShadowBase.Listener {

    public View area;
    public TextView titleView;
    public LinearLayout skuList;
    public List<NewUserDisplayData.GoodsInfo> retainGoods;

    public final OnBackPressedCallback retainCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            setEnabled(false);
            RetainDialogFragment.showRetainDialog(fragment.getActivity(), retainGoods);
        }
    };

    @Override
    public void onFirstUserVisible() {
        area = HomeShadowBase.inflateSection(this, R.id.home_recommend_container, R.layout.home_recommend_layout);
        titleView = area.findViewById(R.id.home_recommend_title);
        skuList = area.findViewById(R.id.home_recommend_list);
        FragmentActivity activity = fragment.getActivity();
        activity.getOnBackPressedDispatcher().addCallback(fragment, retainCallback);
        bizData.addListener(this);
    }

    public static NewCustomSkuAreaData skuArea(HomeDisplayData data) {
        HomeDisplayData.Module<NewCustomAreaData> module = data.getModule(NewCustomAreaData.class);
        NewCustomAreaData areaData = module == null ? null : module.getResource();
        if (areaData == null || areaData.newPersonArea == null || areaData.newPersonArea.isEmpty()) {
            return null;
        }
        NewCustomAreaData.NewCustomItem item = areaData.newPersonArea.get(0);
        NewCustomSkuAreaData skus = new NewCustomSkuAreaData();
        skus.setSkuAreaTitle(item.productionTitle);
        skus.setSkuItemDataList(item.items);
        skus.setTopRightInfo(item.topRightInfo);
        skus.setJumpUrl(item.iUrl);
        skus.setTemplateName(item.templateStyle);
        return skus;
    }

    @Override
    public void onDisplayData(HomeDisplayData data) {
        NewCustomSkuAreaData skus = skuArea(data);
        if (skus == null || !skus.isValid()) {
            area.setVisibility(View.GONE);
            retainCallback.setEnabled(false);
            return;
        }
        titleView.setText(skus.getSkuAreaTitle());
        if (!TextUtils.isEmpty(skus.getJumpUrl())) {
            titleView.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), skus.getJumpUrl()));
        }
        skuList.removeAllViews();
        retainGoods = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(skuList.getContext());
        for (final NewCustomAreaData.NewCustomSkuItemData sku : skus.getSkuItemDataList()) {
            View view = inflater.inflate(R.layout.home_recommend_item, skuList, false);
            ((TextView) view.findViewById(R.id.home_recommend_price)).setText(sku.mainMessage2);
            if (!TextUtils.isEmpty(sku.imageUrl)) {
                Picasso.i(view.getContext()).c(sku.imageUrl).a((ImageView) view.findViewById(R.id.home_recommend_image));
            }
            if (!TextUtils.isEmpty(sku._iUrl)) {
                view.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), sku._iUrl));
            }
            skuList.addView(view);
            NewUserDisplayData.GoodsInfo goods = new NewUserDisplayData.GoodsInfo();
            goods._id = sku._id;
            goods.imageUrl = sku.imageUrl;
            goods.mainMessage2 = sku.mainMessage2;
            goods._iUrl = sku._iUrl;
            retainGoods.add(goods);
        }
        area.setVisibility(View.VISIBLE);
        retainCallback.setEnabled(true);
    }
}
