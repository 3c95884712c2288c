package com.meituan.grocery.homepage.home.shadow;

import com.meituan.android.yx.search.searchbox.DefaultBoxViewFlipper;
import com.meituan.android.yx.search.searchbox.SearchBoxController;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.Map;

/** The home page's search box: its default words come from the search API and rotate while the page is shown. */
public class HomeSearchShadowFragment extends FragmentShadow<HomeShadowBase> {

    public DefaultBoxViewFlipper boxViewFlipper;
    public SearchBoxController searchBoxController;

    @Override
    public void onFirstUserVisible() {
        HomeShadowBase.inflateSection(this, R.id.home_search_container, R.layout.home_search_layout);
        boxViewFlipper = ((com.meituan.grocery.common.shadow.fragment.LazyFragment) fragment).rootView.findViewById(R.id.box_view_flipper);
        searchBoxController = new SearchBoxController(words -> SearchBoxController.bind(boxViewFlipper, words));
        Map<String, Object> params = new HashMap<>();
        params.put("entrance", boxViewFlipper.entranceId);
        searchBoxController.requestDefaultWords(params);
    }

    @Override
    public void onUserVisible() {
        if (boxViewFlipper != null && searchBoxController != null && searchBoxController.defaultWords != null) {
            boxViewFlipper.startFlipping();
        }
    }

    @Override
    public void onUserInvisible() {
        if (boxViewFlipper != null) {
            boxViewFlipper.stopFlipping();
        }
    }
}
