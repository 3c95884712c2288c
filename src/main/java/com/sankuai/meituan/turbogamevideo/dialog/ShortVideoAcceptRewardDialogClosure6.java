/*
 * Handles the reply to a task-finish request for the accept-reward dialog. A usable reply passes
 * the task's id, status and button text to the dialog's task updater without touching the shown
 * assets, and a failed one shows the server message or the generic load error. Replies that get as
 * far as body parsing end with onRewardResult reporting whether code was 0 with data present;
 * transport failures and replies arriving while canUpdateUI is false report nothing.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboCoinTaskFinishInfo;

public final class ShortVideoAcceptRewardDialogClosure6 implements Callback<BaseResponse<TurboCoinTaskFinishInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoAcceptRewardDialog dialog;

    public ShortVideoAcceptRewardDialogClosure6(ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog) {
        this.dialog = shortVideoAcceptRewardDialog;
    }

    @Override
    public final void onResponse(Call<BaseResponse<TurboCoinTaskFinishInfo>> call, Response<BaseResponse<TurboCoinTaskFinishInfo>> response) {
        Object[] objArr = {call, response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch exists for this method it runs instead and nothing below executes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "649a85eb5dbcf54bac1119eb0b52f104", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "649a85eb5dbcf54bac1119eb0b52f104");
            return;
        }
        // Returns before hideLoading, so a reply for a dialog that can no longer update leaves
        // every view as it is.
        if (!ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog)) {
            return;
        }
        ShortVideoAcceptRewardDialog.hideLoading(this.dialog);
        // Transport-level failure: onFailure hides loading again and shows the load error, and the
        // early return skips onRewardResult.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            onFailure(call, null);
            return;
        }
        BaseResponse<TurboCoinTaskFinishInfo> body = response.body();
        boolean z = body.code == 0 && body.data != null;
        if (z) {
            TurboCoinTaskFinishInfo turboCoinTaskFinishInfo = body.data;
            RewardTaskUpdater taskUpdater = ShortVideoAcceptRewardDialog.getTaskUpdater(this.dialog);
            // Hot-patch dispatch for the task update
            Object[] taskArgs = {Integer.valueOf(turboCoinTaskFinishInfo.taskId), Integer.valueOf(turboCoinTaskFinishInfo.status), turboCoinTaskFinishInfo.buttonText};
            ChangeQuickRedirect taskRedirect = RewardTaskUpdater.changeQuickRedirect;
            // If a patch for updateTask is registered it gets the three task values; otherwise
            // updateTask runs directly.
            if (PatchProxy.isSupport(taskArgs, taskUpdater, taskRedirect, false, "771a2e077b918fca4fa483432483ad19", 4611686018427387904L)) {
                PatchProxy.accessDispatch(taskArgs, taskUpdater, taskRedirect, false, "771a2e077b918fca4fa483432483ad19");
            } else {
                // False and a null list are passed here, unlike the reward-claim callback, which
                // passes true and the reward list.
                taskUpdater.updateTask(turboCoinTaskFinishInfo.taskId, turboCoinTaskFinishInfo.status, turboCoinTaskFinishInfo.buttonText, false, null);
            }
        } else if (!TextUtils.isEmpty(body.msg)) {
            this.dialog.showErrorMessage(body.msg);
        } else {
            onFailure(call, null);
        }
        // Runs for all three body outcomes, so a reply with code 0 but null data and no message
        // reports false after showing the load error.
        ShortVideoAcceptRewardDialog.onRewardResult(this.dialog, z);
    }

    @Override
    public final void onFailure(Call<BaseResponse<TurboCoinTaskFinishInfo>> call, Throwable th) {
        Object[] objArr = {call, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ec302a364102496a638973a37feddc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ec302a364102496a638973a37feddc8");
        } else if (ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog)) {
            ShortVideoAcceptRewardDialog.hideLoading(this.dialog);
            this.dialog.showLoadError();
        }
    }
}
