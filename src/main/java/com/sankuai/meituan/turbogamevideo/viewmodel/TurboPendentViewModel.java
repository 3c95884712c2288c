/*
 * Keeps three LiveData streams: one for a pendant counter, one for a countdown result and one for
 * a countdown retry. It also sends a video-add request, and a good reply to that request updates a
 * stored video count. The callback classes in this package hold a model and reach these streams
 * through the static getters. From their network callbacks they post into the streams.
 * requestVideoAdd reads the current user account from TurboGameManager, builds a JSON body through
 * the base class and enqueues the call. On a usable reply it writes the returned videoNum for that
 * user into ConfigStore.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.config.ConfigStore;
import com.sankuai.meituan.turbogamevideo.model.PendantCountDown;
import com.sankuai.meituan.turbogamevideo.model.PendantModel;
import com.sankuai.meituan.turbogamevideo.model.UserAccount;
import com.sankuai.meituan.turbogamevideo.network.TurboNetwork;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.VideoAddResult;

import org.json.JSONObject;

public class TurboPendentViewModel extends BaseViewModel {
    /**
     * Patch redirect shared by every instance. When PatchProxy reports a patch for a method, the
     * patched code runs and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the counter item from TurboPendentViewModelClosure, or null when that request fails
     * or returns an incomplete body.
     */
    public final MutableLiveData<PendantModel.PendantCountItem> countLiveData = new MutableLiveData<>();
    /**
     * Fed by TurboPendentViewModelClosure2. A null value means the countdown response was missing
     * or incomplete.
     */
    public final MutableLiveData<PendantCountDown> godCountDownLiveData = new MutableLiveData<>();
    /**
     * Same payload type as godCountDownLiveData but fed only by TurboPendentViewModelClosure3, so
     * observers can tell a retry result from a first-attempt result.
     */
    public final MutableLiveData<PendantCountDown> godCountDownRetryLiveData = new MutableLiveData<>();

    /**
     * The static getters let the callback classes reach these streams through the model instance
     * they were built with.
     */
    public static MutableLiveData getCountLiveData(TurboPendentViewModel model) {
        return model.countLiveData;
    }

    public static MutableLiveData getGodCountDownLiveData(TurboPendentViewModel model) {
        return model.godCountDownLiveData;
    }

    public static MutableLiveData getGodCountDownRetryLiveData(TurboPendentViewModel model) {
        return model.godCountDownRetryLiveData;
    }

    public final void requestVideoAdd() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch is registered for this method, PatchProxy runs it and no request is sent from
        // here.
        if (PatchProxy.isSupport(args, this, redirect, false, "2cab12805824c73e5203225ade9c1ece",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2cab12805824c73e5203225ade9c1ece");
            return;
        }
        JSONObject params = new JSONObject();
        // The token and id come from the account TurboGameManager holds when this method is
        // called.
        UserAccount userAccount = TurboGameManager.getInstance().getUserAccount();
        // A JSONException from put is swallowed, so the request still goes out with whichever
        // fields were set.
        try {
            params.put("accessToken", userAccount.accessToken);
            params.put("mgcId", userAccount.mgcId);
        } catch (Exception e) {
            // do nothing
        }
        // buildRequestBody is inherited from BaseViewModel.
        RequestBody body = buildRequestBody(params);
        Call<VideoAddResult> call = TurboNetwork.getInstance().getService().videoAdd(body);
        // enqueue runs the request asynchronously, so this method returns before any result
        // arrives.
        call.enqueue(new Callback<VideoAddResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Call<VideoAddResult> call, Response<VideoAddResult> response) {
                Object[] args = {call, response};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "6bd942bbd5dc87dbfa8edc82dcd2e7e2",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "6bd942bbd5dc87dbfa8edc82dcd2e7e2");
                    return;
                }
                // A missing response, body or data object ends the callback with no update to
                // ConfigStore.
                if (response == null) {
                    return;
                }
                VideoAddResult result = response.body();
                if (result == null || result.data == null) {
                    return;
                }
                new StringBuilder().append("videoAdd onResponse: ").append(result.msg);
                // The user id is read again when the reply arrives, so the count is stored under
                // whichever account is current at that moment.
                ConfigStore.setVideoNum(TurboGameManager.getInstance().getUserAccount().userId, result.data.videoNum);
            }

            @Override
            public final void onFailure(Call<VideoAddResult> call, Throwable t) {

            }
        });

    }
}
