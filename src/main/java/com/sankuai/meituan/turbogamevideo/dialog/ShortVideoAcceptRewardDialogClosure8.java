/*
 * Handles the reply to a coin-exchange request. A failed reply shows the server message or the
 * load error and reports false through onRewardResult; a usable one records a tracking event, then
 * shows the load error for a negative status or the exchange result otherwise. The success path
 * does not report through onRewardResult itself, and transport failures report nothing.
 */
package com.sankuai.meituan.turbogamevideo.dialog;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboCoinExchangeInfo;
import com.sankuai.meituan.turbogamevideo.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

public final class ShortVideoAcceptRewardDialogClosure8 implements Callback<BaseResponse<TurboCoinExchangeInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShortVideoAcceptRewardDialog dialog;

    public ShortVideoAcceptRewardDialogClosure8(ShortVideoAcceptRewardDialog shortVideoAcceptRewardDialog) {
        this.dialog = shortVideoAcceptRewardDialog;
    }

    @Override
    public final void onResponse(Call<BaseResponse<TurboCoinExchangeInfo>> call, Response<BaseResponse<TurboCoinExchangeInfo>> response) {
        Object[] objArr = {call, response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1982984b85ea189172af2fac14fcf50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1982984b85ea189172af2fac14fcf50");
            return;
        }
        // Returns before hideLoading when the dialog cannot update, leaving the views and the
        // result untouched.
        if (!ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog)) {
            return;
        }
        ShortVideoAcceptRewardDialog.hideLoading(this.dialog);
        if (response == null || !response.isSuccessful() || response.body() == null) {
            onFailure(call, null);
            return;
        }
        BaseResponse<TurboCoinExchangeInfo> body = response.body();
        // Code 0 with null data, or any non-zero code, counts as failure here.
        if (body.code != 0 || body.data == null) {
            if (!TextUtils.isEmpty(body.msg)) {
                this.dialog.showErrorMessage(body.msg);
            } else {
                onFailure(call, null);
            }
            // False is reported after either display, whether the message or the load error was
            // shown.
            ShortVideoAcceptRewardDialog.onRewardResult(this.dialog, false);
            return;
        }
        Map<String, String> hashMap2 = new HashMap<>();
        // Status 0 maps to type "1" and every other status to "2", so status 3 and status -1 both
        // record type "2".
        hashMap2.put("type", body.data.status == 0 ? "1" : "2");
        EventTracker.trackEvent("b_game_ojzk6qf1_mv", null, hashMap2);
        // A negative status, such as -1, is tracked first and then shown as the load error rather
        // than an exchange result.
        if (body.data.status < 0) {
            this.dialog.showLoadError();
        } else {
            ShortVideoAcceptRewardDialog.showExchangeResult(this.dialog, body.data);
        }
    }

    @Override
    public final void onFailure(Call<BaseResponse<TurboCoinExchangeInfo>> call, Throwable th) {
        Object[] objArr = {call, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b6f1544d111f4e8d01c3283f90940ad8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b6f1544d111f4e8d01c3283f90940ad8");
        } else if (ShortVideoAcceptRewardDialog.canUpdateUI(this.dialog)) {
            ShortVideoAcceptRewardDialog.hideLoading(this.dialog);
            this.dialog.showLoadError();
        }
    }
}
