/*
 * Holds the seven-day sign-in state in LiveData and forwards sign and WeChat-binding requests
 * built from BindParams. The sign-in query fills signInfo through TurboSignViewModelClosure, while
 * doSign and checkWechatBind2 pass the caller's callback straight to the request.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.turbogamevideo.network.NetworkManager;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.DoSignResult;
import com.sankuai.meituan.turbogamevideo.network.bean.SignInfo;
import com.sankuai.meituan.turbogamevideo.network.bean.WechatBindResult;
import com.sankuai.meituan.turbogamevideo.utils.BindParams;

public class TurboSignViewModel extends BaseViewModel {

    /**
     * Filled asynchronously by TurboSignViewModelClosure; it may hold null after a failed query.
     */
    public final MutableLiveData<SignInfo> signInfo = new MutableLiveData<>();

    public static MutableLiveData getSignInfo(TurboSignViewModel model) {
        return model.signInfo;
    }

    /** The seven-day sign-in state, asked of /video/sevenDaySign/query. */
    public final MutableLiveData<SignInfo> getSignInfo() {
        // Each call sends a new query and returns the same LiveData before the answer arrives.
        NetworkManager.getInstance().getClient().querySign(BindParams.getParams()).enqueue(new TurboSignViewModelClosure(this));
        return signInfo;
    }

    public final void doSign(Callback<BaseResponse<DoSignResult>> callback) {
        // The result goes only to the caller's callback; signInfo is not refreshed here.
        NetworkManager.getInstance().getClient().doSign(BindParams.getParams()).enqueue(callback);
    }

    public final void checkWechatBind2(Callback<BaseResponse<WechatBindResult>> callback) {
        NetworkManager.getInstance().getClient().checkWechatBind(BindParams.getParams()).enqueue(callback);
    }
}
