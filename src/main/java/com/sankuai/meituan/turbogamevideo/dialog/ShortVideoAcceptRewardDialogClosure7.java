/*
 * Handles the reply to an open-red-packet request. The dialog's opening flag is cleared first on
 * each reply and each failure, before the canUpdateUI check, so it is reset even when no view can
 * be touched. A usable reply refreshes the shown assets and then shows the red packet result; a
 * failed one shows the server message or the generic load error. This callback never calls
 * onRewardResult.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboOpenRedPacketInfo;

public final class ShortVideoAcceptRewardDialogClosure7 implements Callback<BaseResponse<TurboOpenRedPacketInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoAcceptRewardDialog dialog;

    public ShortVideoAcceptRewardDialogClosure7(ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog) {
        this.dialog = shortVideoAcceptRewardDialog;
    }

    @Override
    public final void onResponse(Call<BaseResponse<TurboOpenRedPacketInfo>> call, Response<BaseResponse<TurboOpenRedPacketInfo>> response) {
        Object[] objArr = {call, response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24c36edb161bd302e2c4d28012917b06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24c36edb161bd302e2c4d28012917b06");
            return;
        }
        // Cleared before the UI check so a reply to a dialog that can no longer update still ends
        // the opening state.
        ShortVideoAcceptRewardDialog.setOpeningRedPacket(this.dialog, false);
        if (!ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog)) {
            return;
        }
        ShortVideoAcceptRewardDialog.hideLoading(this.dialog);
        // Delegates to onFailure, which clears the flag a second time, hides loading again and
        // shows the load error.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            onFailure(call, null);
            return;
        }
        BaseResponse<TurboOpenRedPacketInfo> body = response.body();
        // Either a non-zero code or absent data fails; a non-empty message is shown as-is, an
        // empty one falls back to the load error.
        if (body.code != 0 || body.data == null) {
            if (TextUtils.isEmpty(body.msg)) {
                onFailure(call, null);
                return;
            } else {
                this.dialog.showErrorMessage(body.msg);
                return;
            }
        }
        TurboOpenRedPacketInfo turboOpenRedPacketInfo = body.data;
        // Assets are refreshed before the result is shown, both taken from the same reply data.
        ShortVideoAcceptRewardDialog.updateAssets(this.dialog, turboOpenRedPacketInfo.turboAssets);
        ShortVideoAcceptRewardDialog.showOpenRedPacketResult(this.dialog, turboOpenRedPacketInfo);
    }

    @Override
    public final void onFailure(Call<BaseResponse<TurboOpenRedPacketInfo>> call, Throwable th) {
        Object[] objArr = {call, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f672e391f42254bf760c5d52b5106e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f672e391f42254bf760c5d52b5106e2");
            return;
        }
        // Cleared unconditionally, matching onResponse, so a failure that reaches here does not
        // leave the dialog marked as opening.
        ShortVideoAcceptRewardDialog.setOpeningRedPacket(this.dialog, false);
        if (ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog)) {
            ShortVideoAcceptRewardDialog.hideLoading(this.dialog);
            this.dialog.showLoadError();
        }
    }
}
