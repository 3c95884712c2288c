/*
 * Handles a mini-program API call that marks the app's first launch as finished once its
 * conditions hold, then records a launch-time point. Method a reads static flags on
 * YouXuanApplication. While it is still the first launch, it ends it when the user is confirmed
 * logged in (also logging a page view) or when LaunchUtil reports the home page ready.
 * clearFirstLaunch resets the flag and then notifies InitHelper.
 */
package com.sankuai.youxuan.mmp.lib.api.app;

import com.meituan.android.aurora.Aurora;
import com.meituan.android.aurora.AuroraReporter;
import com.meituan.android.paladin.Paladin;
import com.meituan.android.singleton.ContextSingleton;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.YouXuanApplication;
import com.sankuai.youxuan.init.InitHelper;
import com.sankuai.youxuan.util.LaunchTimeRecorder;
import com.sankuai.youxuan.util.LaunchUtil;
import com.sankuai.youxuan.util.StatisticsUtil;

public class StartHomeApi extends ApiFunction {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Paladin.record(6747755170638073712L);
    }

    @Override
    public final void a(String s, Object o, IApiCallback iApiCallback) {
        AppParams params = (AppParams) o;
        StringBuilder builder = new StringBuilder("StartHomeApi onInvoke isFirst:")
                .append(YouXuanApplication.isFirstLaunch)
                .append(" isAbandon:");
        Aurora.getInstance();
        builder.append(AuroraReporter.isAbandon)
                .append(" isLogin:")
                .append(YouXuanApplication.isLogin);
        if (YouXuanApplication.isFirstLaunch) {
            if (YouXuanApplication.isLogin) {
                UserCenter userCenter = UserCenter.getInstance(ContextSingleton.context);
                // The application's isLogin flag alone is not enough. UserCenter must also report
                // a login, and if it is null or logged out the call falls back to the home-ready
                // check.
                if (userCenter != null && userCenter.isLogin()) {
                    StatisticsUtil.logView(this, "b_youxuan_mkyx2hst_mv", "c_youxuan_shouye");
                    clearFirstLaunch();
                } else if (LaunchUtil.isHomeReady()) {
                    clearFirstLaunch();
                }
            } else {
                // With no login expected, only home readiness ends the first launch. Otherwise the
                // flag stays set for a later call.
                if (LaunchUtil.isHomeReady()) {
                    clearFirstLaunch();
                }
            }
        }
        // Recorded on every call, whether or not this is the first launch.
        LaunchTimeRecorder.record("YX_Launch_Time", "starthome_api");
    }

    // 首次启动界面展示结束
    private void clearFirstLaunch() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7051529954724575618L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7051529954724575618L);
            return;
        }
        // The flag is cleared before notifying InitHelper, so any later call skips the whole
        // first-launch branch.
        YouXuanApplication.isFirstLaunch = false;
        InitHelper.getInstance().onFirstLaunchFinished();
    }
}
