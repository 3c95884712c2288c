package com.meituan.grocery.mine.shadow;

import android.widget.TextView;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.AssetsBadgeData;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.sankuai.youxuan.R;

/** The user's assets: their total. */
public class AssetShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        TextView assets = MineContentFragment.findView(this, R.id.mine_assets);
        AssetsBadgeData asset = MineContentFragment.module(data, "assetsModule");
        if (MineContentFragment.show(assets, asset)) {
            assets.setText(assets.getResources().getString(R.string.mine_assets_total, asset.total));
        }
    }
}
