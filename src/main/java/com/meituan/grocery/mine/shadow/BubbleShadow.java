package com.meituan.grocery.mine.shadow;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.WalletData;
import com.sankuai.youxuan.R;

/** The bubbles of the wallet's entries: the entry's bubble text after its amount. */
public class BubbleShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        ViewGroup entries = MineContentFragment.findView(this, R.id.mine_wallet_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView entry = (TextView) entries.getChildAt(i);
            WalletData.BizEntrance entrance = (WalletData.BizEntrance) entry.getTag();
            if (entrance != null && !TextUtils.isEmpty(entrance.bubbleText)) {
                entry.append(" [" + entrance.bubbleText + "]");
            }
        }
    }
}
