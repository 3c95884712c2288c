package com.meituan.grocery.mine.shadow;

import android.widget.TextView;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.MemberShipData;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.sankuai.youxuan.R;

/** The membership card: its title and button text; a click opens the card's page. */
public class MemberShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        TextView member = MineContentFragment.findView(this, R.id.mine_member);
        final MemberShipData card = MineContentFragment.module(data, "memberShipCardData");
        if (MineContentFragment.show(member, card == null || card.resource == null ? null : card.resource.extra)) {
            member.setText(card.resource.extra.title + " " + card.resource.extra.btnText);
            member.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), card.resource.jumpUrl));
        }
    }
}
