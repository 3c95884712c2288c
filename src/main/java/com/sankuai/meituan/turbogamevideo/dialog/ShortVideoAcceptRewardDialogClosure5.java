/*
 * Handles the reply to a reward-claim request for the accept-reward dialog. On a usable reply it
 * refreshes the shown assets and hands the task's id, status, button text and reward list to the
 * dialog's task updater; a failed reply becomes either the server message or the generic load
 * error. Every reply that reaches body parsing ends by reporting success or failure through
 * onRewardResult, while transport failures and replies arriving when canUpdateUI is false report
 * nothing.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboCoinTaskGetRewardInfo;

public final class ShortVideoAcceptRewardDialogClosure5 implements Callback<BaseResponse<TurboCoinTaskGetRewardInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoAcceptRewardDialog dialog;

    public ShortVideoAcceptRewardDialogClosure5(ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog) {
        this.dialog = shortVideoAcceptRewardDialog;
    }

    @Override
    public final void onResponse(Call<BaseResponse<TurboCoinTaskGetRewardInfo>> call, Response<BaseResponse<TurboCoinTaskGetRewardInfo>> response) {
        Object[] objArr = {call, response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered hot patch takes over the whole method here; the checks and updates below
        // then do not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87fbb30272e0d82a6de5f0ef3935abab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87fbb30272e0d82a6de5f0ef3935abab");
            return;
        }
        // Checked before hideLoading, so when the dialog cannot update its UI the reply is dropped
        // without touching any view or reporting a result.
        if (!ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog)) {
            return;
        }
        ShortVideoAcceptRewardDialog.hideLoading(this.dialog);
        // A missing, unsuccessful or bodiless response goes to onFailure with a null throwable and
        // returns early, so onRewardResult is not called on this path.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            onFailure(call, null);
            return;
        }
        BaseResponse<TurboCoinTaskGetRewardInfo> body = response.body();
        // Success needs both conditions: code 0 with null data, or data with code 2, both count as
        // failure.
        boolean z = body.code == 0 && body.data != null;
        if (z) {
            TurboCoinTaskGetRewardInfo turboCoinTaskGetRewardInfo = body.data;
            ShortVideoAcceptRewardDialog.updateAssets(this.dialog, turboCoinTaskGetRewardInfo.turboAssets);
            RewardTaskUpdater taskUpdater = ShortVideoAcceptRewardDialog.getTaskUpdater(this.dialog);
            // Hot-patch dispatch for the task update
            Object[] taskArgs = {Integer.valueOf(turboCoinTaskGetRewardInfo.taskId), Integer.valueOf(turboCoinTaskGetRewardInfo.status), turboCoinTaskGetRewardInfo.buttonText, turboCoinTaskGetRewardInfo.rewardList};
            ChangeQuickRedirect taskRedirect = RewardTaskUpdater.changeQuickRedirect;
            if (PatchProxy.isSupport(taskArgs, taskUpdater, taskRedirect, false, "a3b62480486285bc8b1e82565a07857d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(taskArgs, taskUpdater, taskRedirect, false, "a3b62480486285bc8b1e82565a07857d");
            } else {
                // This caller passes true plus the reward list, whereas the task-finish callback
                // passes false and no list.
                taskUpdater.updateTask(turboCoinTaskGetRewardInfo.taskId, turboCoinTaskGetRewardInfo.status, turboCoinTaskGetRewardInfo.buttonText, true, turboCoinTaskGetRewardInfo.rewardList);
            }
        } else if (!TextUtils.isEmpty(body.msg)) {
            this.dialog.showErrorMessage(body.msg);
        } else {
            // With a failure code and an empty message the generic load error is shown; for
            // example code 1 with an empty msg shows the load error and then reports false below.
            onFailure(call, null);
        }
        ShortVideoAcceptRewardDialog.onRewardResult(this.dialog, z);
    }

    @Override
    public final void onFailure(Call<BaseResponse<TurboCoinTaskGetRewardInfo>> call, Throwable th) {
        Object[] objArr = {call, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af9aa3513811605a20d1c2eb7143f4e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af9aa3513811605a20d1c2eb7143f4e8");
        } else if (ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog)) {
            ShortVideoAcceptRewardDialog.hideLoading(this.dialog);
            this.dialog.showLoadError();
        }
    }
}
