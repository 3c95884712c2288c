package com.meituan.grocery.homepage.home.shadow;

import android.view.View;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.api.bean.ExhibitionResource;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.meituan.grocery.homepage.home.shadow.ui.exhibition.ExhibitionManager;
import com.sankuai.youxuan.R;

/**
 * The feed's heading, shown once the display data is there, and the page's marketing popup, which
 * {@link ExhibitionManager} picks from the display data's exhibition module.
 */
public class HomeHeaderShadowFragment extends FragmentShadow<HomeShadowBase> implements HomeShadowBase.Listener {

    public View headerView;

    @Override
    public void onFirstUserVisible() {
        headerView = HomeShadowBase.inflateSection(this, R.id.home_header_container, R.layout.home_header_layout);
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(HomeDisplayData data) {
        headerView.setVisibility(View.VISIBLE);
        HomeDisplayData.Module<ExhibitionResource> module = data.getModule(ExhibitionResource.class);
        if (module != null && fragment.getActivity() != null) {
            ExhibitionManager.getInstance().show(fragment.getActivity(), module.getResource());
        }
    }
}
