/*
 * Network callback for a user assets request that refreshes the reward dialog's shown assets. The
 * reply is used only if canUpdateUI reports true for the dialog, the HTTP call succeeded, the body
 * exists, its code is 0 and its data is present; in every other case nothing on screen changes and
 * no error is shown.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboUserAssetsInfo;

public final class ShortVideoAcceptRewardDialogClosure13 implements Callback<BaseResponse<TurboUserAssetsInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoAcceptRewardDialog dialog;

    public ShortVideoAcceptRewardDialogClosure13(ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog) {
        this.dialog = shortVideoAcceptRewardDialog;
    }

    @Override
    public final void onResponse(Call<BaseResponse<TurboUserAssetsInfo>> call, Response<BaseResponse<TurboUserAssetsInfo>> response) {
        if (ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog) && response != null && response.isSuccessful() && response.body() != null) {
            BaseResponse<TurboUserAssetsInfo> body = response.body();
            // A non-zero code, such as 1, returns here even when data is present, leaving the
            // previous assets in place.
            if (body.data == null || body.code != 0) {
                return;
            }
            TurboUserAssetsInfo turboUserAssetsInfo = body.data;
            ShortVideoAcceptRewardDialog.updateAssets(this.dialog, turboUserAssetsInfo.turboAssets);
        }
    }

    @Override
    public final void onFailure(Call<BaseResponse<TurboUserAssetsInfo>> call, Throwable th) {
    }
}
