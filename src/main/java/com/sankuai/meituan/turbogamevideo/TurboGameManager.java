package com.sankuai.meituan.turbogamevideo;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.turbogamevideo.model.RedPacketModel;
import com.sankuai.meituan.turbogamevideo.model.UserAccount;
import com.sankuai.meituan.turbogamevideo.network.NetworkManager;
import com.sankuai.meituan.turbogamevideo.network.bean.BaseResponse;
import com.sankuai.meituan.turbogamevideo.network.bean.LoginConfig;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboAssets;
import com.sankuai.meituan.turbogamevideo.network.bean.TurboUserAssetsInfo;
import com.sankuai.meituan.turbogamevideo.utils.BindParams;

import java.util.List;

import rx.Subscription;

/**
 * The video game's session: the passport sign-in, the game account and assets that /video/login
 * hands out. {@link #dataSetObservable} tells of a new session; the assets observers of each change
 * of the assets.
 */
public class TurboGameManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final TurboGameManager INSTANCE = new TurboGameManager();

    /** Told when the passport sign-in that {@link #login(Context, LoginListener)} started ends. */
    public interface LoginListener {
        void onLogin(UserAccount userAccount);

        void onLogout();
    }

    /** The game configuration the session runs under: when it was given and its id. */
    public static class GameInfo {
        public long timestamp;
        public int configId;
    }

    public final DataSetObservable dataSetObservable = new DataSetObservable();
    private final DataSetObservable assetsObservable = new DataSetObservable();
    public int rollNum;
    public int currentSpeed;
    public int maxLimitTimes;
    public int rewardAmount;
    public int rewardType;
    public int openedRedPacketCount;
    private RedPacketModel model;
    private TurboAssets assets = new TurboAssets();
    private final GameInfo gameInfo = new GameInfo();
    private boolean hitExp;
    private Subscription loginSubscription;

    public static TurboGameManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return UserCenter.getInstance(AppContextHolder.context).isLogin();
    }

    /** Signs in through passport; the listener hears the end of this sign-in (once). */
    public void login(Context context, final LoginListener listener) {
        release();
        final UserCenter userCenter = UserCenter.getInstance(context);
        loginSubscription = userCenter.loginEventObservable().subscribe(event -> {
            release();
            if (event.type == UserCenter.LoginEventType.login) {
                listener.onLogin(getUserAccount());
            } else {
                listener.onLogout();
            }
        });
        userCenter.startLoginActivity(context);
    }

    /** Keeps the game session that /video/login answered. */
    public void login(RedPacketModel model) {
        this.model = model;
        gameInfo.timestamp = System.currentTimeMillis();
        gameInfo.configId = model.id;
        rollNum = model.rollNum;
        List<LoginConfig> configs = isNewGuy() ? model.newGuyLoginConfig : model.oldGuyLoginConfig;
        if (configs != null && !configs.isEmpty()) {
            rewardAmount = configs.get(0).num;
            rewardType = configs.get(0).type;
        }
        updateAssets(model.assetsInfo);
        dataSetObservable.notifyChanged();
    }

    public void release() {
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
            loginSubscription = null;
        }
    }

    public boolean isReady() {
        return model != null && isLoggedIn();
    }

    public boolean isEnabled() {
        return isReady();
    }

    public boolean isVideoEnabled() {
        return isReady();
    }

    /** The reward experiment: rewards run only for users the login put in it. */
    public boolean isRewardEnabled() {
        return isReady() && hitExp;
    }

    public void setHitExp(boolean hitExp) {
        this.hitExp = hitExp;
    }

    /** A new user (userType 1) gets the new-user tasks and pendants. */
    public boolean isNewGuy() {
        return model != null && model.userType == 1;
    }

    public boolean isNewUser() {
        return isNewGuy();
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public UserAccount getUserAccount() {
        if (!isLoggedIn()) {
            return null;
        }
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.context);
        UserAccount account = new UserAccount();
        account.userId = userCenter.getUserId();
        account.mtToken = userCenter.getToken();
        if (model != null) {
            account.accessToken = model.accessToken;
            account.mgcId = model.mgcId;
        }
        return account;
    }

    public UserAccount getAccount() {
        return getUserAccount();
    }

    public TurboAssets getAssets() {
        return assets;
    }

    public TurboAssets getUserInfo() {
        return assets;
    }

    public void updateAssets(TurboAssets assets) {
        if (assets != null) {
            this.assets = assets;
            assetsObservable.notifyChanged();
        }
    }

    public void clearAssets() {
        updateAssets(new TurboAssets());
    }

    /** Asks /video/queryUserInfo for the assets again. */
    public void refreshAssets() {
        if (!isLoggedIn()) {
            return;
        }
        NetworkManager.getInstance().getService().queryAssets(BindParams.build())
                .enqueue(new Callback<BaseResponse<TurboUserAssetsInfo>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<TurboUserAssetsInfo>> call, Response<BaseResponse<TurboUserAssetsInfo>> response) {
                        BaseResponse<TurboUserAssetsInfo> body = response.body();
                        if (body != null && body.code == 0 && body.data != null) {
                            updateAssets(body.data.turboAssets);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<TurboUserAssetsInfo>> call, Throwable t) {
                    }
                });
    }

    public void registerObserver(DataSetObserver observer) {
        assetsObservable.registerObserver(observer);
    }

    public void registerDataObserver(DataSetObserver observer) {
        assetsObservable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        assetsObservable.unregisterObserver(observer);
    }
}
