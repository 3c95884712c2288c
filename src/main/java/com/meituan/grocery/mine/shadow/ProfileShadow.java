package com.meituan.grocery.mine.shadow;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.UserInfoData;
import com.meituan.grocery.mine.request.bean.UserInfoNavigationData;
import com.sankuai.youxuan.R;
import com.squareup.picasso.Picasso;

/** The user's name and avatar at the top of the mine page; a click opens the user's info page. */
public class ProfileShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        View profile = MineContentFragment.findView(this, R.id.mine_profile);
        UserInfoData user = MineContentFragment.module(data, "userInfoData");
        if (!MineContentFragment.show(profile, user)) {
            return;
        }
        ((TextView) profile.findViewById(R.id.mine_nickname)).setText(TextUtils.isEmpty(user.nickname) ? user.username : user.nickname);
        if (!TextUtils.isEmpty(user.avatarurl)) {
            Picasso.i(profile.getContext()).c(user.avatarurl).a((ImageView) profile.findViewById(R.id.mine_avatar));
        }
        final UserInfoNavigationData navigation = MineContentFragment.module(data, "_userInfoNavigationData");
        profile.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), navigation == null ? null : navigation.userInfoUrl));
    }
}
