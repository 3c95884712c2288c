/*
 * Click handler for the reward dialog's error retry control: it hides the error refresh and error
 * tip views, asks the dialog to retry loading, then forwards the same click to an optional wrapped
 * listener.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public final class ShortVideoAcceptRewardDialogClosure11 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoAcceptRewardDialog dialog;
    public final View.OnClickListener listener;

    public ShortVideoAcceptRewardDialogClosure11(ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog, View.OnClickListener onClickListener) {
        this.dialog = shortVideoAcceptRewardDialog;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        // Hide the error state before retrying
        ShortVideoAcceptRewardDialog.getRootView(this.dialog).findViewById(R.id.dialog_bottom_sheet_error_refresh).setVisibility(View.GONE);
        ShortVideoAcceptRewardDialog.getRootView(this.dialog).findViewById(R.id.dialog_bottom_sheet_error_tip).setVisibility(View.GONE);
        ShortVideoAcceptRewardDialog.retryLoading(this.dialog);
        // A null wrapped listener is allowed; the click then only clears the error views and
        // retries, and when set it runs after retryLoading returns.
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }
}
