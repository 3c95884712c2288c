/*
 * Drives login for the feature and publishes the outcome on two LiveData fields. requestLogin
 * first checks TurboGameManager and, if the user is not logged in, starts login with
 * loginListener, whose onLogin calls requestLogin again. Once logged in it posts user, token and
 * device fields, enriched by buildRequestBody, to the login-info endpoint. A complete response
 * becomes a RedPacketModel, registered with the manager and posted to loginInfoLiveData, and a
 * PendantModel posted to pendantLiveData; a null response, body or data goes to onFailure, which
 * posts null. The pendant step also writes currentSpeed and maxLimitTimes on the shared manager.
 */
package com.sankuai.meituan.turbogamevideo.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.model.RedPacketModel;
import com.sankuai.meituan.turbogamevideo.model.PendantModel;
import com.sankuai.meituan.turbogamevideo.model.UserAccount;
import com.sankuai.meituan.turbogamevideo.network.NetworkManager;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboLoginInfo;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboLoginResult;
import com.sankuai.meituan.turbogamevideo.network.bean.pendant.BrowseXtbItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TurboCommonLoginViewModel extends BaseViewModel
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gets the login model on success and null on failure; postValue lets either be set from any
     * thread.
     */
    public final MutableLiveData<RedPacketModel> loginInfoLiveData = new MutableLiveData<>();

    /**
     * Gets the PendantModel built from a successful response; onFailure posts nothing here, so
     * observers keep the previous value.
     */
    public final MutableLiveData<PendantModel> pendantLiveData = new MutableLiveData<>();


    @Override
    public void onCleared()
    {
        super.onCleared();
        // release acts on the singleton TurboGameManager, not on state owned by this view model,
        // and runs when the owner is finished for good.
        TurboGameManager.getInstance().release();

    }


    /**
     * Handed to TurboGameManager.login when no user is logged in; onLogin re-enters requestLogin
     * to send the request, and logout is ignored.
     */
    public final TurboGameManager.LoginListener loginListener = new TurboGameManager.LoginListener()
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onLogin(UserAccount userAccount)
        {
            if (PatchProxy.isSupport(new Object[]{userAccount}, this, changeQuickRedirect, false, "a082493188849117eb9732afe5400318", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{userAccount}, this, changeQuickRedirect, false, "a082493188849117eb9732afe5400318");
                return;
            }
            requestLogin();
        }

        @Override
        public final void onLogout()
        {

        }
    };

    public final void requestLogin()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0875652ba5021eaaa5dd179646aa8c64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0875652ba5021eaaa5dd179646aa8c64");
            return;
        }

        TurboGameManager turboGameManager = TurboGameManager.getInstance();

        if (!turboGameManager.isLoggedIn()) { // 是否已经登录
            turboGameManager.login(AppContextHolder.context, loginListener);
            return;
        }

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("mtUserId", UserCenter.getInstance(AppContextHolder.context).getUserId());
            paramsJson.put("mtToken", TurboGameManager.getInstance().getUserAccount().mtToken);
            // nonceStr joins the device id and the current millisecond time, e.g. id abc at time
            // 12345 gives abc12345, so two calls differ unless they fall in the same millisecond.
            paramsJson.put("nonceStr", getDeviceId() + String.valueOf(System.currentTimeMillis()));
            paramsJson.put("deviceId", getDeviceId());
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the request still goes out with
            // the keys put before the failure.
            e.printStackTrace();
        }
        // buildRequestBody adds the shared user, device, campaign and location fields to these
        // four keys.
        RequestBody requestBody = buildRequestBody(paramsJson);
        NetworkManager.getInstance().getService().getLoginInfo(requestBody).enqueue(new Callback<TurboLoginResult>()
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Call<TurboLoginResult> call, Response<TurboLoginResult> response)
            {
                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "eb95645ecc96862411b2f13cad982eb5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "eb95645ecc96862411b2f13cad982eb5");
                    return;
                }
                // Each null layer (response, body, data) is passed to onFailure as a
                // NullPointerException, so every failure ends in the same null post and hitExp
                // reset.
                if (response == null) {
                    onFailure(call, new NullPointerException("response == null"));
                    return;
                }

                final TurboLoginResult result = response.body();
                if (result == null) {
                    onFailure(call, new NullPointerException("result == null"));
                    return;
                }

                TurboLoginInfo loginInfo = result.data;
                if (loginInfo == null) {
                    onFailure(call, new NullPointerException("result.data == null"));
                    return;
                }

                // login(model) runs before fillUserPendantModel, which reads isNewGuy() and
                // currentSpeed from the same manager.
                RedPacketModel model = toLoginModel(TurboCommonLoginViewModel.this, loginInfo);
                TurboGameManager.getInstance().login(model);
                fillUserPendantModel(TurboCommonLoginViewModel.this, loginInfo);

                // hitExp mirrors the response on success; onFailure sets it to false.
                TurboGameManager.getInstance().setHitExp(loginInfo.hitExp);

                // Two values are posted back to back; postValue keeps only the latest pending
                // value, so observers usually see only model, the instance given to login(model).
                loginInfoLiveData.postValue(toLoginModel(TurboCommonLoginViewModel.this, loginInfo));


                loginInfoLiveData.postValue(model);
            }

            @Override
            public final void onFailure(Call<TurboLoginResult> call, Throwable t)
            {
                if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, "f19e2044353309461dcd2add22e375e1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, "f19e2044353309461dcd2add22e375e1");
                    return;
                }

                // Resets hitExp and posts null as the failure signal; pendantLiveData and the
                // manager's login state are left untouched.
                TurboGameManager.getInstance().setHitExp(false);
                loginInfoLiveData.postValue(null);
            }
        });
    }

    /**
     * 获取deviceId
     */
    private String getDeviceId()
    {
        // Uses the same call as the uuid field in buildRequestBody, so deviceId and uuid come from
        // one source.
        return GetUUID.getInstance().getUUID(AppContextHolder.context);
    }


    /**
     * Static, taking the view model only for the PatchProxy check; copies fields one by one into a
     * new RedPacketModel and needs a non-null loginInfo, which onResponse guarantees by its null
     * checks.
     */
    public static RedPacketModel toLoginModel(TurboCommonLoginViewModel viewModel, final TurboLoginInfo loginInfo)
    {
        if (PatchProxy.isSupport(new Object[]{loginInfo}, viewModel, changeQuickRedirect, false, "f341ec5f56cafc198c52e8746b7c3ddc", 4611686018427387904L))
            return (RedPacketModel) PatchProxy.accessDispatch(new Object[]{loginInfo}, viewModel, changeQuickRedirect, false, "f341ec5f56cafc198c52e8746b7c3ddc");
        final RedPacketModel model = new RedPacketModel();
        model.accessToken = loginInfo.accessToken;
        model.assetsInfo = loginInfo.assetsInfo;
        model.awardStatus = loginInfo.awardStatus;

        model.newGuyBrowseConfig = loginInfo.newGuyBrowseConfig;
        model.newGuyLoginConfig = loginInfo.newGuyLoginConfig;

        model.oldGuyBrowseConfig = loginInfo.oldGuyBrowseConfig;
        model.oldGuyLoginConfig = loginInfo.oldGuyLoginConfig;

        model.newGuyXtbConfig = loginInfo.newGuyXtbConfig;
        model.newGuyBrowseXtbConfig = loginInfo.newGuyBrowseXtbConfig;


        model.id = loginInfo.id;
        model.tableType = loginInfo.tableType;
        model.mgcId = loginInfo.mgcId;
        model.rollNum = loginInfo.rollNum;
        model.constantTextConfig = loginInfo.constantTextConfig;
        model.guideIndex = loginInfo.guideIndex;
        model.xtbRollNum = loginInfo.xtbRollNum;
        model.awardStatus = loginInfo.awardStatus;

        model.userType = loginInfo.userType;

        return model;
    }

    /**
     * 设置用户积分等信息
     */
    public static void fillUserPendantModel(TurboCommonLoginViewModel viewModel, TurboLoginInfo info)
    {
        // Called from onResponse; picks the new-user or old-user config by
        // TurboGameManager.isNewGuy() and posts a model even when neither branch fills one.
        if (PatchProxy.isSupport(new Object[]{info}, viewModel, changeQuickRedirect, false, "2af4f41184691cc561ee6a0baf6c4ba4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, viewModel, changeQuickRedirect, false, "2af4f41184691cc561ee6a0baf6c4ba4");
            return;
        }

        // A null info returns before anything is posted, so pendantLiveData keeps its old value.
        if (info == null) {
            return;
        }
        int rollNum = info.rollNum; //剩余游戏次数
        int xtbRollNum = info.xtbRollNum; // 剩余嚓嚓币游戏次数

        // 数据组装
        boolean isNewUser = TurboGameManager.getInstance().isNewGuy();

        PendantModel model = new PendantModel();
        if (isNewUser) {
            List<BrowseXtbItem> newUserConfig = info.newGuyBrowseConfig; // 新用户积分数值
            List<BrowseXtbItem> newUserXtbConfig = info.newGuyBrowseXtbConfig; // 新用户嚓嚓币数值
            PendantModel.NewGuyConfig newGuyConfig = new PendantModel.NewGuyConfig();

            // Both remaining counts are stored one above the server value, e.g. rollNum 3 becomes
            // 4; the old-user branch adds one to rollNum the same way.
            newGuyConfig.xtbRollNum = xtbRollNum + 1;
            newGuyConfig.rollNum = rollNum + 1;

            //设置累计最高限制次数
            int maxTimes = 0;
            if (newUserConfig != null && newUserConfig.size() > 0) {
                ArrayList<PendantModel.BrowseItemModel> items = new ArrayList<>();
                for (BrowseXtbItem item : newUserConfig) {
                    PendantModel.BrowseItemModel newGuyModel = new PendantModel.BrowseItemModel();
                    newGuyModel.id = item.getId();
                    newGuyModel.type = item.getType();
                    newGuyModel.limitTimes = item.getLimitTimes();
                    newGuyModel.speed = item.getSpeed();
                    newGuyModel.num = item.getNum();
                    newGuyModel.totalLimitTimes = item.getTotalLimitTimes();

                    // maxTimes is overwritten by each item, so it ends as the last item's
                    // totalLimitTimes: limits 5, 10, 8 give 8.
                    maxTimes = item.getTotalLimitTimes();
                    items.add(newGuyModel);
                }
                // Skipped for a null or empty list, leaving totalLimitTimes and items as
                // PendantModel.NewGuyConfig initializes them.
                newGuyConfig.totalLimitTimes = maxTimes;
                newGuyConfig.items = items;
            }

            // maxTimes carries over from the loop above but is reassigned per xtb item, so
            // xtbTotalLimitTimes is the last xtb item's value.
            if (newUserXtbConfig != null && newUserXtbConfig.size() > 0) {
                ArrayList<PendantModel.BrowseItemModel> items = new ArrayList<>();
                for (BrowseXtbItem item : newUserXtbConfig) {
                    PendantModel.BrowseItemModel newUserXtbModel = new PendantModel.BrowseItemModel();
                    newUserXtbModel.id = item.getId();
                    newUserXtbModel.type = item.getType();
                    newUserXtbModel.limitTimes = item.getLimitTimes();
                    newUserXtbModel.speed = item.getSpeed();
                    newUserXtbModel.num = item.getNum();
                    newUserXtbModel.totalLimitTimes = item.getTotalLimitTimes();

                    maxTimes = item.getTotalLimitTimes();
                    items.add(newUserXtbModel);
                }
                newGuyConfig.xtbTotalLimitTimes = maxTimes;
                newGuyConfig.xtbItems = items;
            }
            model.newGuyConfig = newGuyConfig;
        } else {
            //判断是否为空
            List<BrowseXtbItem> olDUserConfig = info.oldGuyBrowseConfig; // 老用户积分数值
            // An old user with a null or empty config gets no oldGuyConfig, and the manager's
            // currentSpeed and maxLimitTimes keep their previous values.
            if (olDUserConfig != null && olDUserConfig.size() > 0) {
                PendantModel.OldGuyConfig oldGuyConfig = new PendantModel.OldGuyConfig();
                oldGuyConfig.rollNum = rollNum + 1;
                ArrayList<PendantModel.BrowseItemModel> items = new ArrayList<>();
                int maxTimes = 0;
                int currentSpeed = 0;
                for (BrowseXtbItem item : olDUserConfig) {
                    PendantModel.BrowseItemModel oldUserModel = new PendantModel.BrowseItemModel();
                    oldUserModel.id = item.getId();
                    oldUserModel.type = item.getType();
                    oldUserModel.limitTimes = item.getLimitTimes();
                    oldUserModel.speed = item.getSpeed();
                    oldUserModel.num = item.getNum();
                    oldUserModel.totalLimitTimes = item.getTotalLimitTimes();

                    maxTimes = item.getTotalLimitTimes();
                    items.add(oldUserModel);

                    currentSpeed = TurboGameManager.getInstance().currentSpeed;
                    // currentSpeed is only set while it is 0, compared against the raw rollNum,
                    // not the +1 copy: rollNum 7 with limits 5, 10, 20 and speeds 1, 2, 3 sets 2
                    // at the second item and skips the third; a speed already nonzero before this
                    // loop is kept.
                    if (rollNum <= item.getTotalLimitTimes() && currentSpeed == 0) {
                        new StringBuilder().append("fillUserPendantModel: olDUserConfig speed = ").append(rollNum).append(" ---- ").append(item.getTotalLimitTimes());
                        new StringBuilder().append("fillUserPendantModel: olDUserConfig speed = ").append(oldUserModel.speed);
                        TurboGameManager.getInstance().currentSpeed = oldUserModel.speed;
                    }
                }
                oldGuyConfig.totalLimitTimes = maxTimes;
                oldGuyConfig.items = items;
                model.oldGuyConfig = oldGuyConfig;

                // maxLimitTimes receives the same last-item value as oldGuyConfig.totalLimitTimes.
                TurboGameManager.getInstance().maxLimitTimes = maxTimes;

            }
        }

        // An empty or null entranceList is not copied, so the model keeps PendantModel's own value
        // for that field.
        if (info.entranceList != null && info.entranceList.size() > 0) {
            model.entranceList = info.entranceList;
        }
        viewModel.pendantLiveData.postValue(model);

    }
}
