/*
 * Runs the home screen of the mini-program container on top of HeraActivity. onCreate can leave
 * startup early; otherwise it adds a splash view on cold start, clears fullscreen, attaches the
 * runtime lifecycle, queues MainMPCreateTask, tags the reporter and sends the launch intent to
 * DeepLinkHandler, which onNewIntent also uses for later intents. When pause_webView is set,
 * onResume and onPause resume and pause the top page's web view. onPageReady may build a share
 * dialog and start a password check that onPause cancels. Static flags limit some startup reports
 * to one per process, and most methods first let PatchProxy take over and skip their own body.
 */
package com.sankuai.youxuan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.page.Page;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.password.SharePasswordDialog;
import com.sankuai.youxuan.DeepLinkHandler;
import com.sankuai.youxuan.R;
import com.sankuai.youxuan.YouXuanApplication;
import com.sankuai.youxuan.config.AppConfig;
import com.sankuai.youxuan.hook.PermissionHook;
import com.sankuai.youxuan.monitor.ActivityMonitor;
import com.sankuai.youxuan.splash.SplashView;
import com.sankuai.youxuan.update.UpdateManager;
import com.sankuai.youxuan.util.AppLogger;
import com.sankuai.youxuan.util.DebugLogger;
import com.sankuai.youxuan.util.DebugUtil;
import com.sankuai.youxuan.util.MMPVersionStore;
import com.sankuai.youxuan.util.MetricsUtil;
import com.sankuai.youxuan.util.PerfTracker;
import com.sankuai.youxuan.util.PermissionStore;
import com.sankuai.youxuan.util.TaskExecutor;
import com.sankuai.youxuan.util.TextUtil;
import com.sankuai.youxuan.mmp.shared.MainMPCreateTask;
import com.sankuai.youxuan.mmp.shared.PasswordCheckOnSubscribe;
import com.sankuai.youxuan.mmp.shared.ShowPasswordDialogAction;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainMPActivity extends HeraActivity {
    /**
     * Passed to PatchProxy by the methods below; when PatchProxy reports support for a method's
     * key, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        com.meituan.android.paladin.PaladinTracker.trace(5624777982851174630L);
    }

    /**
     * Static, so the launch.fp report is sent at most once per process, not once per instance;
     * onPageFirstRender sets it.
     */
    public static boolean firstRenderReported = false;
    /**
     * Gates the launch.fst report in onPageFirstLaunch; it starts false and onPageFirstLaunch only
     * reads it.
     */
    public static boolean firstLaunchReported = false;
    public SharePasswordDialog shareDialog;
    /**
     * Holds the password-check stream started in onPageReady; onPause cancels it.
     */
    public Subscription subscription;
    /**
     * Released in onDestroy only when non-null; it is public and no method here assigns it.
     */
    public UpdateManager updateManager;
    public SplashView splashView;
    /**
     * Loaded from the youxuan_config store in onCreate; when true, onResume and onPause resume and
     * pause the top page's web view.
     */
    public boolean pauseWebView = false;
    /**
     * Created and registered once in onCreate, then unregistered and set to null in onDestroy, so
     * it is unregistered at most once.
     */
    public BroadcastReceiver screenOnReceiver;
    /**
     * Static and true when the class loads; onCreate reads it to decide whether to add the splash
     * view and to set the isColdStart tag.
     */
    public static boolean coldStart = true;

    /**
     * Starts the startup trace as soon as the activity object exists; StartupTrace.end in
     * onPageFirstRender closes it.
     */
    public MainMPActivity() {
        super();
        com.sankuai.youxuan.perf.StartupTrace.begin();
        PerfTracker.getInstance().mark("mmp_main_init");
    }

    @Override
    public final boolean isPreloadEnabled() {
        // Reports false to the base class regardless of any state.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Recorded first, so the container start time comes before all other work in onCreate,
        // including super.onCreate.
        MetricsUtil.containerStartTime = TimeUtil.elapsedTimeMillis();
        AppLogger.info("raptor_cold", "MainMPActivity home_create hashCode:" + this.hashCode() + ",sContainerStartTime = " + MetricsUtil.containerStartTime);
        PerfTracker.getInstance().mark("home_create");
        ActivityMonitor.record("MMPHeraActivity.onCreate");
        // A non-root instance gets the MainMP_noBg theme, which must be set before super.onCreate
        // builds the views.
        if (!isTaskRoot()) {
            setTheme(R.style.MainMP_noBg);
        }
        // DeepLinkHandler.beforeCreate sees the launch intent before the base container starts.
        DeepLinkHandler.beforeCreate(getApplicationContext(), getIntent(), this);
        super.onCreate(savedInstanceState);
        if (super.quitBeforeLaunch) { // 在launch之前就要退出了
            AppLogger.info("raptor_cold", "MainMPActivity onCreate quitBeforeLaunch abandon");
            com.meituan.android.aurora.AuroraManager.getInstance().abandon();
            return;
        }

        // On a non-root instance, a null intent abandons startup tracking and returns, and a
        // launcher tap (MAIN action with LAUNCHER category) also finishes the activity.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent == null) {
                com.meituan.android.aurora.AuroraManager.getInstance().abandon();
                AppLogger.info("raptor_cold", "MainMPActivity onCreate null intent abandon");
                return;
            }
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
                com.meituan.android.aurora.AuroraManager.getInstance().abandon();
                AppLogger.info("raptor_cold", "MainMPActivity onCreate launch from desktop abandon");
                finish();
                return;
            }
        }
        PerfTracker.getInstance().mark("home_mmp_create_end");
        FrameLayout loadingBg = findViewById(R.id.mmp_loading_bg);
        // One-shot listener: it removes itself on the first pre-draw, so home_view_apper is marked
        // once, and it returns true so that frame still draws.
        loadingBg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                DebugLogger.log("MainMPActivity", " onPreDraw start");
                loadingBg.getViewTreeObserver().removeOnPreDrawListener(this);
                PerfTracker.getInstance().mark("home_view_apper");

                return true;
            }
        });
        // Added to the decor view rather than the content layout, so the splash covers the whole
        // window while it is shown.
        if (coldStart) {
            splashView = new SplashView(this);
            // 冷启动才加上SplashView
            View decorView = getWindow().getDecorView();
            ((ViewGroup) decorView).addView(splashView);
            AppLogger.info("MainMPActivity", "Cold start show SplashView");
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();//取消全屏
        // Clears only the FLAG_FULLSCREEN bit; the other window flags are kept.
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);
        // Unless PatchProxy takes this key, the runtime lifecycle is attached to this activity.
        if (PatchProxy.isSupport(new Object[0], this, HeraActivity.changeQuickRedirect, -1919869897674651379L)) {
            PatchProxy.accessDispatch(new Object[0], this, HeraActivity.changeQuickRedirect, -1919869897674651379L);
        } else {
            containerController.runtime.lifecycle.attach(this);
        }

        // MainMPCreateTask gets this activity and is handed to TaskExecutor instead of running
        // inline here.
        TaskExecutor.execute(new MainMPCreateTask(this));
        // The reporter may be null, so every tag is guarded; mpStart is the container start time
        // minus the app start time, e.g. 1500 and 1200 give 300.
        if (containerController.reporter != null) {
            containerController.reporter.addTag("isColdStart", coldStart);
            long appStartTime = YouXuanApplication.appStartTime;
            if (PatchProxy.isSupport(new Object[]{new Long(appStartTime)}, this, HeraActivity.changeQuickRedirect, -235991965971232380L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(appStartTime)}, this, HeraActivity.changeQuickRedirect, -235991965971232380L);
            } else {
                containerController.reporter.addTag("mpStart", containerController.startTime - appStartTime);
            }
            containerController.reporter.addTag("hasAd", SplashView.hasAd);
        }

        // Defaults to false when the key is missing from the youxuan_config store.
        pauseWebView = CIPStorageCenter.instance(this, "youxuan_config").getBoolean("pause_webView", false);
        PerfTracker.getInstance().mark("home_create_end");
        // May kill the process or finish this activity when the task id is -1; the result is
        // ignored, so the code below still runs unless the process was killed.
        checkTaskAvailable(this, "onCreate");

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9218236586918607690L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9218236586918607690L);
        } else if (screenOnReceiver == null) {
            this.screenOnReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                }
            };

            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenOnReceiver, filter);
        }
        // onNewIntent runs the same handler for intents that arrive later.
        handleIntent(getIntent());
    }


    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Checks the task id again once post-create work in the base class is done.
        checkTaskAvailable(this, "onPostCreate");
        AppLogger.info("MainMPActivity", "onPostCreate end");
    }

    @Override
    public void onResume() {
        // Errors from the base onResume or the web view call are caught; with a valid task id the
        // method goes on to mark home_resume, otherwise it returns without the mark.
        try {
            super.onResume();
            if (pauseWebView) {
                Page topPage = containerController.pageManager.getTopPage();
                if (topPage != null) {
                    // Passes true here, while onPause passes false; Page defines what the argument
                    // means.
                    topPage.resumeWebView(true);
                }
            }
        } catch (Exception e) {
            if (!checkTaskAvailable(this, "onResume")) {
                AppLogger.error("MainMPActivity", "onResume异常，taskId == -1");
                return;
            }
        }
        PerfTracker.getInstance().mark("home_resume");
    }

    @Override
    public final void onPageReady() {
        // When PatchProxy takes this key, even super.onPageReady is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7432769292291683620L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7432769292291683620L);
            return;
        }
        super.onPageReady();
        // The share-password flow runs only when detectCommandEnabled is set, and a second
        // PatchProxy key can take over just that flow after the base class has run.
        if (AppConfig.detectCommandEnabled) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, -6432532924471429395L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, -6432532924471429395L);
                return;
            }
            // A missing top page is reported as YX_detect_command with a count of 1 and logged,
            // and no dialog is built.
            if (containerController.pageManager.getTopPage() == null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("msg", "getTopPage() is null.");
                MetricsUtil.report("YX_detect_command", 1L, params);
                AppLogger.info("Orion", "[@detectCommand] getContainerController().getPageManager().getTopPage(): " + containerController.pageManager.getTopPage());
                return;
            }
            String path = containerController.pageManager.getTopPage().getPagePath();
            boolean isLogin = UserCenter.getInstance(MMPEnvHelper.getContext()).isLogin();
            // The dialog is prepared on the index or userCenter page, or on any page once the user
            // is logged in.
            if (TextUtil.isEqual(path, "/pages/index/index") || TextUtil.isEqual(path, "/pages/userCenter/index") || isLogin) {

                SharePasswordDialog.Builder dialogBuilder = new SharePasswordDialog.Builder(this);
                //分享标题
                dialogBuilder.title = "好物小站，便宜有好货";
                //分享描述
                dialogBuilder.description = "好物小站 果蔬肉蛋日用品超低价";
                //分享图标
                dialogBuilder.icon = getResources().getDrawable(R.drawable.push_big_notify);
                //背景色
                dialogBuilder.background = new ColorDrawable(ContextCompat.getColor(this, R.color.home_color_FFD100));
                dialogBuilder.textColor = "#121924";
                // Built before the check runs; PasswordCheckOnSubscribe runs on the io scheduler,
                // ShowPasswordDialogAction gets its result on the main thread, and errors go to
                // reportPasswordError.
                shareDialog = dialogBuilder.build();
                subscription = Observable.create(new PasswordCheckOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShowPasswordDialogAction(this), MainMPActivity::reportPasswordError);
            }
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Cancelling here means ShowPasswordDialogAction is not called for a check that ends
            // after the activity pauses.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            if (pauseWebView) {
                Page topPage = containerController.pageManager.getTopPage();
                if (topPage != null) {
                    topPage.pauseWebView(false);
                }
            }
        } catch (Exception e) {
            if (!checkTaskAvailable(this, "onPause")) {
                AppLogger.error("MainMPActivity", "onPause异常，taskId == -1");
            }
        }

    }

    @Override
    final public synchronized void onPageFirstRender(String appId, HashMap<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{appId, params}, this, changeQuickRedirect, 7383767536799494942L)) {
            PatchProxy.accessDispatch(new Object[]{appId, params}, this, changeQuickRedirect, 7383767536799494942L);
            return;
        }
        DebugLogger.log("MainMPActivity", " onPageFirstRender start");
        super.onPageFirstRender(appId, params);
        MMPVersionStore.getInstance().appVersion = getAppVersion();
        MMPVersionStore.getInstance().update(getAppVersion());
        // fp is SystemClock.elapsedRealtime minus YouXuanApplication.appStartTime, e.g. 5200 and
        // 1200 give 4000, and it is sent only when a reporter exists.
        if (containerController.reporter != null && !firstRenderReported) {
            firstRenderReported = true;
            containerController.reporter.report("mmp.app.youxuan.launch.fp", SystemClock.elapsedRealtime() - YouXuanApplication.appStartTime, null);
            if (DebugUtil.isDebug()) {
                System.out.println("MainMPActivity JS Engine type is " + containerController.runtime.jsEngine.engineType.toString());
            }
        }


        ActivityMonitor.watch((HeraActivity) getActivity());
        com.sankuai.youxuan.perf.StartupTrace.end();
        // setAuroraState runs through DebugLogger.run rather than being called directly.
        DebugLogger.run(MainMPActivity::setAuroraState);
        DebugLogger.log("MainMPActivity", " onPageFirstRender end");
        DebugLogger.log("MMPAppInfo", "MMPAppId=" + getAppId() + ", MMPAppVersion=" + getAppVersion());
    }

    public static final void setAuroraState() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, -6541068275306476077L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, -6541068275306476077L);
            return;
        }
        com.meituan.android.aurora.AuroraManager.getInstance().setState(2);
    }

    @Override
    public final void onPageFirstLaunch(long durationMs, String pagePath) {
        if (PatchProxy.isSupport(new Object[]{new Long(durationMs), pagePath}, this, changeQuickRedirect, 201764490386135415L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(durationMs), pagePath}, this, changeQuickRedirect, 201764490386135415L);
            return;
        }
        super.onPageFirstLaunch(durationMs, pagePath);
        // fst is the passed duration minus YouXuanApplication.appLaunchTime, e.g. 3000 and 500
        // give 2500.
        if (containerController.reporter != null && !firstLaunchReported) {
            containerController.reporter.report("mmp.app.youxuan.launch.fst", durationMs - YouXuanApplication.appLaunchTime, null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus is gained, home_finish is reported unless skipHomeFinishReport is set,
        // so repeated focus changes can report it again.
        if (hasFocus && !YouXuanApplication.skipHomeFinishReport) {
            com.meituan.metrics.speedmeter.SpeedMeter.get("app_startup").recordStep("home_finish").report(null, null);
            PerfTracker.getInstance().mark("home_finish");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.info("MainMPActivity", "onNewIntent --------" + this.hashCode());
        // setIntent stores the new intent so later getIntent calls return it, and then it goes to
        // the deep-link handler.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, -2289147791929481372L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, -2289147791929481372L);
            return;
        }

        // Every intent, from onCreate or onNewIntent, goes through DeepLinkHandler.handle.
        DeepLinkHandler.handle(this, intent);

    }

    @Override
    public void onStop() {
        super.onStop();


        // Startup tracking is abandoned on every stop, just as on back press and on the early
        // exits in onCreate.
        com.meituan.android.aurora.AuroraManager.getInstance().abandon();
        AppLogger.info("raptor_cold", "MainMPActivity onStop abandon:-----" + this.hashCode());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.info("raptor_cold", "MainMPActivity onDestroy hashCode:" + this.hashCode());
        if (updateManager != null) {
            updateManager.release();
        }
        // Unregisters only when the receiver is set, then clears it so a second pass does nothing.
        if (screenOnReceiver != null) {
            unregisterReceiver(screenOnReceiver);
            screenOnReceiver = null;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        com.meituan.android.aurora.AuroraManager.getInstance().abandon();
        AppLogger.info("raptor_cold", "MainMPActivity onBackPressed abandon");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // permissions and grantResults are read at the same index, so grantResults must be at
        // least as long; only granted entries are stored, and denials leave the store as it was.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];

            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                PermissionStore.setGranted(this, permission, Boolean.TRUE);
            }
        }
        // PermissionHook is told after every result, even when nothing was granted.
        PermissionHook.onResult(this);
    }

    public static final void reportPasswordError(Throwable it) {
        if (PatchProxy.isSupport(new Object[]{it}, null, changeQuickRedirect, 6493998474068429259L)) {
            PatchProxy.accessDispatch(new Object[]{it}, null, changeQuickRedirect, 6493998474068429259L);
            return;
        }
        // Logs the failed password check with its throwable and does not rethrow it.
        AppLogger.info("HomeService", "showPasswordDialog ", it);
    }

    private boolean checkTaskAvailable(Activity activity, String method) {
        if (PatchProxy.isSupport(new Object[]{activity, method}, this, changeQuickRedirect, 6272987999858020386L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity, method}, this, changeQuickRedirect, 6272987999858020386L)).booleanValue();
        }
        // A task id of -1 kills the whole process above API 23, and on API 23 or lower abandons
        // tracking and finishes the activity; both paths return false, and any other id returns
        // true.
        if (activity.getTaskId() == -1) {
            if (Build.VERSION.SDK_INT > 23) {
                AppLogger.info("MainMPActivity", method + " ： 系统 > 6.0时，若栈id无效，则直接关闭", new Object[0]);

                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                AppLogger.info("MainMPActivity", method + " ： 系统 <= 6.0时，若栈id无效，则直接关闭", new Object[0]);
                com.meituan.android.aurora.AuroraManager.getInstance().abandon();
                AppLogger.info("raptor_cold", "MainMPActivity checkTaskAvailable abandon");
                activity.finish();
            }

            return false;
        }

        return true;
    }

}
