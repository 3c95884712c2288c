package com.meituan.grocery.mine.shadow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.grocery.common.biz.utils.DebugSwitch;
import com.meituan.grocery.common.shadow.fragment.FragmentShadow;
import com.meituan.grocery.mine.fragment.MineContentFragment;
import com.meituan.grocery.mine.request.bean.MineDisplayData;
import com.meituan.grocery.mine.request.bean.WalletData;
import com.sankuai.youxuan.R;

/** The user's wallet: its title, which opens the wallet, and its entries with their amounts. */
public class WalletShadow extends FragmentShadow<MineContentFragment> implements MineContentFragment.Listener {

    @Override
    public void onFirstUserVisible() {
        bizData.addListener(this);
    }

    @Override
    public void onDisplayData(MineDisplayData data) {
        View section = MineContentFragment.findView(this, R.id.mine_wallet);
        ViewGroup entries = section.findViewById(R.id.mine_wallet_entries);
        entries.removeAllViews();
        final WalletData wallet = MineContentFragment.module(data, "walletModuleJsonData");
        if (!MineContentFragment.show(section, wallet == null ? null : wallet.mapObject)) {
            return;
        }
        TextView title = section.findViewById(R.id.mine_wallet_title);
        title.setText(wallet.mapObject.walletTitle);
        title.setOnClickListener(v -> DebugSwitch.openUrl(v.getContext(), wallet.mapObject.walletMainPageLink));
        if (wallet.mapObject.bizEntrances != null) {
            for (WalletData.BizEntrance entrance : wallet.mapObject.bizEntrances) {
                String amount = (entrance.digital == null ? "" : entrance.digital) + (entrance.digitalUnit == null ? "" : entrance.digitalUnit);
                MineContentFragment.addItem(entries, amount + " " + entrance.title, entrance.link).setTag(entrance);
            }
        }
    }
}
