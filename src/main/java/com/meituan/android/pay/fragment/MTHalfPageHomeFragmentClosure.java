/*
 * Listens to a request made for MTHalfPageHomeFragment, marking a credit-open-pending flag on that
 * fragment while the request runs and showing a progress dialog until it ends. On success with
 * desk data, it rebuilds the home page from the new data, but only while the flag is still set and
 * the home fragment is the one shown in R.id.content. Because onRequestFinal clears the flag, this
 * refresh depends on success arriving before final. Failures are ignored apart from that cleanup.
 */
package com.meituan.android.pay.fragment;

import androidx.fragment.app.Fragment;

import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.utils.BankInfoUtils;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.retrofit.PayRequestListener;
import com.sankuai.youxuan.R;

public final class MTHalfPageHomeFragmentClosure implements PayRequestListener {
    public final MTHalfPageHomeFragment homeFragment;

    public MTHalfPageHomeFragmentClosure(MTHalfPageHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onRequestSucc(int requestId, Object result) {
        if (result instanceof BankInfo && BankInfoUtils.hasDeskData((BankInfo) result)) {
            BankInfo bankInfo = (BankInfo) result;
            Fragment fragment = homeFragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.content);
            if (MTHalfPageHomeFragment.isCreditOpenPending(homeFragment) && fragment instanceof MTHalfPageHomeFragment) {
                DeskData deskData = BankInfoUtils.toDeskData(bankInfo, null);
                // Storing the new DeskData in the arguments means later reads of "key_deskData"
                // see the refreshed data instead of the old one.
                homeFragment.getArguments().putSerializable("key_deskData", deskData);
                MTHalfPageHomeFragment.setPreCashDesk(homeFragment, (PreCashDesk) deskData.getDesk());
                // Keeps the key of the currently shown payment so the refreshed view can use it;
                // this is skipped when no payment is current.
                if (MTHalfPageHomeFragment.getHomeView(homeFragment).getCurrentMTPayment() != null) {
                    MTHalfPageHomeFragment.setPayTypeUniqueKey(homeFragment, MTHalfPageHomeFragment.getHomeView(homeFragment).getCurrentMTPayment().getPayTypeUniqueKey());
                }
                MTHalfPageHomeFragment.refreshHomeView(homeFragment);
            }
        }
    }

    @Override
    public final void onRequestException(int requestId, Exception exception) {
    }

    @Override
    public final void onRequestFinal(int requestId) {
        MTHalfPageHomeFragment.setCreditOpenPending(this.homeFragment, false);
        if (MTHalfPageHomeFragment.getProgressDialog(this.homeFragment) != null) {
            MTHalfPageHomeFragment.getProgressDialog(this.homeFragment).hideProgress();
        }
    }

    @Override
    public final void onRequestStart(int requestId) {
        MTHalfPageHomeFragment.setCreditOpenPending(this.homeFragment, true);
        if (MTHalfPageHomeFragment.getProgressDialog(this.homeFragment) != null) {
            // The progress dialog is shown only if the home fragment has one, and the cancel
            // listener is tied to this listener.
            MTHalfPageHomeFragment.getProgressDialog(this.homeFragment).showProgress(true, PayBaseActivity.ProcessType.HELLO_PAY, "", HomeProgressCancelListener.create(this));
        }
    }
}
