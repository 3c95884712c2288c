/*
 * Listener on the my-assets dialog, built with the reward dialog and an exchange result. Any
 * action schedules, 600 ms later on the handler from BizLogger.getMainHandler, an assets refresh
 * from that result followed by a successful onRewardResult; only a click whose source and type
 * both match the dismiss constants, while canUpdateUI is true, also closes the reward dialog and
 * tells its dismiss listener.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.view.View;

import com.meituan.grocery.common.biz.BizLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboCoinExchangeInfo;

public final class ShortVideoAcceptRewardDialogClosure9 implements ShortVideoMyAssetsDialog.OnAssetsActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoAcceptRewardDialog dialog;
    public final TurboCoinExchangeInfo info;

    public ShortVideoAcceptRewardDialogClosure9(ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog, TurboCoinExchangeInfo turboCoinExchangeInfo) {
        this.dialog = shortVideoAcceptRewardDialog;
        this.info = turboCoinExchangeInfo;
    }

    @Override
    public final void onAssetsAction(View view, int clickType, int clickSource) {
        Object[] objArr = {view, Integer.valueOf(clickType), Integer.valueOf(clickSource)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b56c08ecf2625af26f7734afb4f70825", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b56c08ecf2625af26f7734afb4f70825");
            return;
        }
        // Posted before the checks below, so the delayed refresh is queued for every action,
        // including one that dismisses the dialog right after.
        BizLogger.getMainHandler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                ShortVideoAcceptRewardDialog.updateAssets(ShortVideoAcceptRewardDialogClosure9.this.dialog, ShortVideoAcceptRewardDialogClosure9.this.info.turboAssets);
                ShortVideoAcceptRewardDialog.onRewardResult(ShortVideoAcceptRewardDialogClosure9.this.dialog, true);
            }
        }, 600L);
        // All three must hold; a matching type with any other source returns here after the
        // refresh has already been queued.
        if (!ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog) || clickSource != ShortVideoMyAssetsDialog.DISMISS_CLICK_SOURCE || clickType != ShortVideoMyAssetsDialog.DISMISS_CLICK_TYPE) {
            return;
        }
        this.dialog.dismissAllowingStateLoss();
        // The dismiss listener is optional; when set it is told of the dialog after
        // dismissAllowingStateLoss is requested.
        if (this.dialog.dismissListener != null) {
            this.dialog.dismissListener.onDialogDestroy(this.dialog);
        }
    }
}
