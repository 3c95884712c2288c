/*
 * Handles the retry variant of the countdown request. It builds the same PendantCountDown as
 * TurboPendentViewModelClosure2, but posts it to godCountDownRetryLiveData so a screen can tell a
 * retry result from the first attempt. On success it also updates TurboGameManager's roll number
 * and assets. If the response, body or item is null, it posts null through onFailure. Both
 * callbacks first let PatchProxy replace them.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.model.PendantCountDown;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboAssets;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.GodCountDownResult;

public final class TurboPendentViewModelClosure3 implements Callback<GodCountDownResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view model that owns the retry stream. It is set once in the constructor.
     */
    public final TurboPendentViewModel model;

    public TurboPendentViewModelClosure3(TurboPendentViewModel model) {
        this.model = model;
    }

    @Override
    public final void onResponse(Call<GodCountDownResult> call, Response<GodCountDownResult> response) {
        Object[] args = {call, response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A registered patch takes over the whole success path, including the TurboGameManager
        // updates.
        if (PatchProxy.isSupport(args, this, redirect, false, "242db5ba2d4e04663311a634dbf12ae6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "242db5ba2d4e04663311a634dbf12ae6");
            return;
        }
        // A missing response, body or countdown item each reaches onFailure with a message naming
        // the absent layer, and the result is a posted null.
        if (response == null) {
            onFailure(call, new NullPointerException("response ==null"));
            return;
        }
        GodCountDownResult result = response.body();
        if (result == null) {
            onFailure(call, new NullPointerException("body ==null"));
            return;
        }
        GodCountDownResult.GodCountDownItem item = result.getGodCountDownItem();
        if (item == null) {
            onFailure(call, new NullPointerException("godCountDownItem ==null"));
            return;
        }
        PendantCountDown countDown = new PendantCountDown();
        countDown.addNum = item.addNum;
        countDown.addType = item.addType;
        // A server rollNum of 0 becomes 1, both on the retry stream and in TurboGameManager.
        countDown.rollNum = item.rollNum + 1;
        // Posts to the retry stream only. godCountDownLiveData is not touched by this class.
        TurboPendentViewModel.getGodCountDownRetryLiveData(model).postValue(countDown);

        TurboAssets assets = item.assetsInfo;
        // This roll number is the same one the first-attempt callback writes, so the most recent
        // successful reply of either kind determines the stored value.
        TurboGameManager.getInstance().rollNum = countDown.rollNum;
        TurboGameManager.getInstance().updateAssets(assets);
    }

    @Override
    public final void onFailure(Call<GodCountDownResult> call, Throwable t) {
        Object[] args = {call, t};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch on onFailure also intercepts the null posts that onResponse triggers for
        // incomplete data.
        if (PatchProxy.isSupport(args, this, redirect, false, "3f7825c9f27736cee5ec6f40658988eb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3f7825c9f27736cee5ec6f40658988eb");
            return;
        }
        // Null on the retry stream marks a failed or incomplete retry.
        TurboPendentViewModel.getGodCountDownRetryLiveData(model).postValue(null);
    }
}
