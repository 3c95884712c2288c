package com.meituan.grocery.homepage.home.shadow;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.homepage.home.api.bean.CategoryData;
import com.meituan.grocery.homepage.home.api.bean.HomeDisplayData;
import com.meituan.grocery.homepage.home.shadow.base.HomeShadowBase;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

/** The home page's category tiles ("KingKong"), five to a row; each opens its target. */
public class HomeCategoryShadowFragment extends FragmentShadow<HomeShadowBase> implements HomeShadowBase.Listener {

    public static final int COLUMNS = 5;

    public LinearLayout grid;

    @Override
    public void onFirstUserVisible() {
        grid = (LinearLayout) HomeShadowBase.inflateSection(this, R.id.home_category_container, R.layout.home_category_layout);
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(HomeDisplayData data) {
        grid.removeAllViews();
        HomeDisplayData.Module<CategoryData> module = data.getModule(CategoryData.class);
        if (module == null || module.getResource() == null || module.getResource().youxuanKingKongArea == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(grid.getContext());
        LinearLayout row = null;
        for (CategoryData.CategoryItem item : module.getResource().youxuanKingKongArea) {
            final CategoryData.CategoryMaterial material = item.materialMap;
            if (material == null) {
                continue;
            }
            if (row == null || row.getChildCount() == COLUMNS) {
                row = (LinearLayout) inflater.inflate(R.layout.home_category_row, grid, false);
                grid.addView(row);
            }
            View tile = inflater.inflate(R.layout.home_category_item, row, false);
            ((TextView) tile.findViewById(R.id.home_category_title)).setText(material.entryTitle);
            if (!TextUtils.isEmpty(material.entryImg)) {
                Picasso.i(tile.getContext()).c(material.entryImg).a((ImageView) tile.findViewById(R.id.home_category_icon));
            }
            tile.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), material.target));
            row.addView(tile);
        }
    }
}
