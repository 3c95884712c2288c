package com.meituan.grocery.homepage.home.shadow;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.api.bean.GameTabData;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

/** The home page's strip of game entries ({@link GameTabData}); each opens its target. */
public class HomeBannerShadowFragment extends FragmentShadow<HomeShadowBase> implements HomeShadowBase.Listener {

    public LinearLayout bannerList;

    @Override
    public void onFirstUserVisible() {
        bannerList = (LinearLayout) HomeShadowBase.inflateSection(this, R.id.home_banner_container, R.layout.home_banner_layout);
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(HomeDisplayData data) {
        bannerList.removeAllViews();
        HomeDisplayData.Module<GameTabData> module = data.getModule(GameTabData.class);
        GameTabData tabs = module == null ? null : module.getResource();
        if (tabs == null || tabs.youxuanAppHomeGameTabArea == null || tabs.youxuanAppHomeGameTabArea.isEmpty()) {
            bannerList.setVisibility(View.GONE);
            return;
        }
        for (GameTabData.GameTabItem item : tabs.youxuanAppHomeGameTabArea) {
            final GameTabData.GameTabMaterial material = item.materialMap;
            if (material == null) {
                continue;
            }
            View view = LayoutInflater.from(bannerList.getContext()).inflate(R.layout.home_banner_item, bannerList, false);
            ((TextView) view.findViewById(R.id.home_banner_name)).setText(material.tabName);
            if (!TextUtils.isEmpty(material.imgUrl)) {
                Picasso.i(view.getContext()).c(material.imgUrl).a((ImageView) view.findViewById(R.id.home_banner_image));
            }
            view.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), material.target));
            bannerList.addView(view);
        }
        bannerList.setVisibility(View.VISIBLE);
    }
}
