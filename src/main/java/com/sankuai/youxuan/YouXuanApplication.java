/*
 * Application class whose attach step decides between a short path and a full startup path.
 * Sandboxed child processes only get the base attach. Every other process runs tracing marks,
 * performance start, identity callbacks, policy state from storage, service loading, the init
 * manager and a background-priority HTTP executor. The WebView setup depends on the process: the
 * main process repairs stale WebView lock files, and every other process gets its own WebView data
 * directory suffix. The later creation hook a() records app_create timing against startElapsedTime
 * and repeats the stored policy check. The static fields hold launch times and flags.
 */
package com.sankuai.youxuan;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.soloader.SoLoader;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.mtwebkit.MTWebView;
import com.sankuai.android.jarvis.Jarvis;
import com.meituan.android.common.statistics.utils.ProcessUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.youxuan.config.JarvisConfig;
import com.sankuai.youxuan.init.InitManager;
import com.sankuai.youxuan.init.InitTracker;
import com.sankuai.youxuan.perf.PerfMonitor;
import com.sankuai.youxuan.perf.PerfStarter;
import com.meituan.grocery.common.biz.perf.betterlink.BetterLinkManager;
import com.sankuai.youxuan.util.AppConfigUtils;
import com.sankuai.youxuan.util.HwsWebViewChecker;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class YouXuanApplication extends com.meituan.android.aurora.f<YouXuanApplication> {

    static {
        com.meituan.android.paladin.b_2.a(-6000720248220587691L);
    }

    /**
     * Captured when this class initializes; a() subtracts it from the current elapsed time to get
     * an upper bound for the app_create duration.
     */
    public static long startElapsedTime = SystemClock.elapsedRealtime();

    public static long startWallTime = System.currentTimeMillis();

    /**
     * Cleared in attachBaseContext when the stored showPolicyDialog flag is false; otherwise stays
     * true.
     */
    public static boolean policyDialogEnabled = true;

    public static boolean webViewInitialized = false;

    public static boolean splashShown = false;

    /**
     * Equals startElapsedTime because static fields initialize top to bottom and that field is
     * already set.
     */
    public static long appStartTime = startElapsedTime;

    public static long appLaunchTime = 0L;

    public static boolean isFirst = true;

    public static boolean isFirstLaunch = true;

    public static boolean isLogin = false;

    public static boolean skipHomeFp = false;

    public static boolean skipHomeFinishReport = false;

    @Override
    public void attachBaseContext(Context context) {
        com.meituan.android.singleton.d_2.a = this;
        com.meituan.android.singleton.f.a = this;

        SoLoader.a(this);

        // sandboxed processes skip the app initialization; the offset skips the package-name prefix of the process name
        if(!ProcessUtils.isMainProcess(context)) {
            String pName = ProcessUtils.getCurProcessName(context);
            if (pName.startsWith("sandboxed_process", 20) ||
                    pName.startsWith("sandboxed_provider", 20)) {
                f_3 = true;
            }
        }
        // Once f_3 is true, from the sandbox check or otherwise, only the base attach runs and
        // none of the tracing, policy or init work below happens.
        if (f_3) {
            super.attachBaseContext(context);
            return;
        }

        // The enabled state is applied before the first tracer mark below.
        BetterLinkManager.getInstance().setEnabled(AppConfigUtils.isBetterLinkEnabled());

        BetterLinkManager.getInstance().getTracer().mark("AppAttach+");

        InitTracker.getInstance().track("app_attach");

        PerfStarter.start();
        super.attachBaseContext(context);
        //注册OneId最新的回调监听
        OneIdHandler.getInstance(this).registerActivityLifecycleCallback(this,true);

        Jarvis.init(new JarvisConfig());

        com.dianping.monitor.impl.c_2.a(AppConfigUtils.isBetterLinkEnabled());

        initWebview();

        PolicyManager.getInstance().init(this);
        // Same store and key as showPrivacyDialog; the default true means a missing key keeps the
        // dialog enabled.
        CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(this, "homepage_passport", 2);
        boolean show = cipStorageCenter.getBoolean("showPolicyDialog", true);
        if (!show) {
            // With the flag false the policy is revoked here during attach, and a() later also
            // calls reject through showPrivacyDialog.
            PolicyManager.getInstance().revoke();
            policyDialogEnabled = false;
        }

        com.sankuai.meituan.serviceloader.b_2.a(this);

        InitManager.init(this);

        // Each thread of the cached retrofit-http pool comes from createIdleThread, so every HTTP
        // task runs at background priority.
        Retrofit.setHttpDefaultExecutor(Jarvis.newCachedThreadPool("retrofit-http", YouXuanApplication::createIdleThread));

        InitTracker.getInstance().track("app_attach_end");
        BetterLinkManager.getInstance().getTracer().mark("AppAttach-");
    }

    public static final Thread createIdleThread(Runnable runnable) {
        // Priority is set inside the new thread's body because Process.setThreadPriority changes
        // the calling thread; setting it here would lower the creating thread instead.
        return new Thread(() -> runWithLowPriority(runnable), "Retrofit-MT-Idle");
    }

    public static final void runWithLowPriority(Runnable runnable) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }

    private void initWebview() {
        initWebViewDirectory(this);
    }

    @TargetApi(28)
    private void initWebViewDirectory(Context context) {
        // Data directory suffixes exist only from API 28, so older versions do nothing.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        // From API 28 one WebView data directory cannot be used by several processes, so only the
        // main process keeps the default directory, and the rest get a suffix.
        if (ProcessUtils.isMainProcess(this)) {
            System.out.println("initWebviewDirectory mainProcess");
            // A set of unique paths: two, or four when the HWS check passes, e.g.
            // <dataDir>/app_webview/webview_data.lock and
            // <dataDir>/app_webview_<package>/webview_data.lock.
            Set<String> files = new HashSet<>();
            String dataDir = context.getDataDir().getAbsolutePath();
            String suffix = "_" + context.getPackageName();

            files.add(dataDir + "/app_webview/webview_data.lock");
            files.add(dataDir + "/app_webview" + suffix + "/webview_data.lock");

            if (HwsWebViewChecker.isAvailable()) {
                files.add(dataDir + "/app_hws_webview/webview_data.lock");
                files.add(dataDir + "/app_hws_webview" + suffix + "/webview_data.lock");
            }

            for (String filePath : files) {
                File lockFile = new File(filePath);

                // Missing lock files are skipped and not created.
                if(lockFile.exists()) {
                    try (
                            final RandomAccessFile randomAccessFile =
                                    new RandomAccessFile(lockFile, "rw");
                            final FileChannel channel = randomAccessFile.getChannel();
                            final FileLock lock = channel.tryLock();) {
                        // tryLock returns null when another process holds an overlapping lock;
                        // try-with-resources skips a null resource and closes lock, channel and
                        // file in reverse order.
                        if(lock != null) {
                            // 能拿到锁说明文件未被占用，try 结束时释放锁
                        } else {
                            // 锁被其他进程持有，删除文件后重建
                            boolean deleted = lockFile.delete();
                            createFileIfNeeded(lockFile, deleted);
                        }
                    } catch (Exception e) {
                        // 如果无法获取锁，尝试删除文件并重建
                        boolean deleted = false;
                        // The exception may come from opening the file or from tryLock, e.g.
                        // OverlappingFileLockException when this JVM already holds the lock, so
                        // existence is checked again before deleting.
                        if (lockFile.exists()) {
                            deleted = lockFile.delete();
                        }
                        createFileIfNeeded(lockFile, deleted);
                    }
                }
            }
        } else {
            // The full process name becomes the suffix, with the pid as fallback when the name is
            // empty, e.g. pid 12345 gives suffix 12345.
            String suffix = ProcessUtils.getCurProcessName(this);
            if (TextUtils.isEmpty(suffix)) {
                suffix = String.valueOf(Process.myPid());
            }
            System.out.println("initWebviewDirectory processName:" + suffix);
            // Must run before this process creates any WebView, otherwise
            // WebView.setDataDirectorySuffix throws IllegalStateException.
            WebView.setDataDirectorySuffix(suffix);
            MTWebView.setDataDirectorySuffix(suffix);
        }
    }

    /**
     * 文件已删除的情况下，根据标识决定是否需要重新创建文件
     *
     * @param lockFile  文件
     * @param needCreate 是否需要创建文件。当原文件已存在时候，为true表示文件删除成功；当原文件不存在时候，为false表示文件删除前就已经不存在了
     */
    private void createFileIfNeeded(File lockFile, boolean needCreate) {
        try {
            // A false needCreate means the delete failed or the file was already gone, and nothing
            // is recreated; a false result from createNewFile is ignored.
            if (needCreate && !lockFile.exists()) {
                lockFile.createNewFile();
            }
        } catch (Exception e2) {
            Arrays.toString(e2.getStackTrace());
        }
    }

    @Override
    public Context getApplicationContext() {
        final Context baseApplicationContext = super.getApplicationContext();
        // Falls back to this when the base returns null, so this method never returns null.
        return baseApplicationContext == null ? this : baseApplicationContext;
    }

    @Override
    public final void a() {
        BetterLinkManager.getInstance().getTracer().mark("AppCreate+");
        InitTracker.getInstance().track("app_create");
        PerfMonitor.getInstance().start("app_create");

        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 27) {
            ActivityLifecycleHelper.register(this);
        }

        showPrivacyDialog();

        com.meituan.metrics.speedmeter.b_2 speedMeter = com.meituan.metrics.speedmeter.b_2.a("app_startup", true);
        // diff bounds the recorded value: app_create is reported only when f_3 is false, c is
        // positive and the time since c is below diff; e.g. diff 800 ms and elapsed 300 ms records
        // 300, while elapsed 900 ms records nothing.
        long diff = SystemClock.elapsedRealtime() - startElapsedTime;
        if (!speedMeter.f_3 && speedMeter.c > 0L) {
            long elapsed = TimeUtil.elapsedTimeMillis() - speedMeter.c;
            if (elapsed < diff) {
                speedMeter.a("app_create", elapsed);
            }
        }

        InitTracker.getInstance().track("app_create_end");
    }

    private void showPrivacyDialog() {
        CIPStorageCenter cipStorageCenter = CIPStorageCenter.instance(this, "homepage_passport", 2);
        boolean show = cipStorageCenter.getBoolean("showPolicyDialog", true);
        if (!show) {
            // Runs on every a() call while the stored flag is false, in addition to the revoke
            // done during attach.
            PolicyManager.getInstance().reject();
        }
    }
}
