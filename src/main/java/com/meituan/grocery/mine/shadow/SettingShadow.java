package com.meituan.grocery.mine.shadow;

import android.view.View;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.UserInfoNavigationData;
import com.sankuai.youxuan.R;

/** The settings entry; a click opens the settings page the answer names. */
public class SettingShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        View setting = MineContentFragment.findView(this, R.id.mine_setting);
        final UserInfoNavigationData navigation = MineContentFragment.module(data, "_userInfoNavigationData");
        if (MineContentFragment.show(setting, navigation == null ? null : navigation.settingUrl)) {
            setting.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), navigation.settingUrl));
        }
    }
}
