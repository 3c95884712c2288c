/*
 * Base Application that loads dex files in two stages. During attachBaseContext it reads a
 * main-dex boundary and a class list from the mtdata.json asset, extracts dex files up to that
 * boundary, then tries to install an instrumentation hook. If the hook is not ready,
 * DexInstallTask installs the rest at once on the calling thread; BackgroundLauncher can instead
 * start it on a new thread. HookRegistry.pendingCount is shared state: installHook raises it,
 * CounterNotifier lowers it through releaseAndNotify and wakes waiters, and DexInstallTask does
 * nothing while it is zero. Once a secondary install succeeds, the static initialized flag is set
 * and auroraEnabled is forced on. While auroraEnabled is on, onStartActivity reports each activity
 * start that is not bypassed to AuroraManager.
 */
package com.sankuai.meituan.hydra;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.annotation.Keep;

import com.meituan.android.aurora.AuroraApplication;
import com.meituan.android.aurora.AuroraManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.hook.HookRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使用 Hydra 作为multi-dex加载引擎的Application base类
 */

public abstract class MTHydraApplication<T extends MTHydraApplication> extends AuroraApplication<T> {
    /**
     * Patch redirect used by every method here. Each method first asks PatchProxy whether it
     * supports the call for this redirect and its key. If it does, the call goes through
     * accessDispatch and usually skips the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result of installHook. When false, attachBaseContext has already run DexInstallTask
     * synchronously.
     */
    public boolean hookInstalled;

    /**
     * Built lazily by createBypassSet on the first onStartActivity call. Names in it are never
     * reported to AuroraManager.
     */
    public Set<String> bypassActivityNames;

    public String apkSourceDir;
    public String apkDataDir;
    /**
     * Read from mtdata.json. Integer.MAX_VALUE means no valid index was found and every dex counts
     * as main dex. Values above 1 enable the extraction in attachBaseContext.
     */
    public int mainDexEndIndex;
    /**
     * Class names from the checkClasses array of mtdata.json, handed to the secondary extraction
     * in DexInstallTask.
     */
    public ArrayList<String> checkClassNames;

    /**
     * Read in onStartActivity and written by DexInstallTask, which may run on a background thread,
     * hence volatile.
     */
    public static volatile boolean auroraEnabled;

    /**
     * Set only by the first DexInstallTask run whose install succeeds. Later runs see it and
     * return early.
     */
    public final static AtomicBoolean initialized;

    @Deprecated
    public long timeoutMillis;

    static {
        // On devices below Lollipop, auroraEnabled starts false and turns true only after a
        // successful DexInstallTask run.
        initialized = new AtomicBoolean(false);
        // 只有5.*以上才会启用Aurora
        auroraEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public MTHydraApplication() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,"8b97dd477f6f3a67c92facd390453366",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,"8b97dd477f6f3a67c92facd390453366");
            return;
        }
        this.hookInstalled = false;
        this.apkSourceDir = null;
        this.apkDataDir = null;
        this.timeoutMillis = 1500;
        this.checkClassNames = new ArrayList<>();
    }

    @Override
    public void attachBaseContext(final Context context) {
        super.attachBaseContext(context);
        // When patched, only the mtdata.json reading is replaced. The directory lookup, extraction
        // and hook installation below still run.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,"3774582ea8db79fda0eb5b05268a4cc0",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,"3774582ea8db79fda0eb5b05268a4cc0");
        }else{
            BufferedReader reader = null;
            // Stays -1 if the asset is missing, unreadable or lacks the key. Any exception in the
            // try block is swallowed.
            int tmpMainDexEndIndex = -1;
            try {
                // 从 mtdata.json 中读取主dex最后一个索引值
                InputStream stream =
                        getBaseContext().getAssets().open("mtdata.json");
                reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

                String line;
                StringBuilder builder = new StringBuilder();

                // Lines are joined without separators. That is enough for JSON, where line breaks
                // are only whitespace.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                JSONObject json = new JSONObject(builder.toString());

                if (json.has("mainDexEndIndex")) {
                    // optInt yields 0 for a value that is not numeric. For example, "abc" gives 0
                    // rather than -1, so it is not widened to MAX_VALUE, and isMultiDex later
                    // returns false.
                    tmpMainDexEndIndex = json.optInt("mainDexEndIndex");
                }

                if (json.has("checkClasses")) {
                    // A value that is not an array makes optJSONArray return null. The length call
                    // then throws into the empty catch. If getString fails partway, the names
                    // added before it stay in the list.
                    JSONArray array = json.optJSONArray("checkClasses");
                    this.checkClassNames.clear();
                    for (int i = 0; i < array.length(); i += 1)
                        this.checkClassNames.add(array.getString(i));
                }
            } catch (Exception e) {
            } finally {
                // Closing the reader also closes the underlying asset stream.
                if(null != reader) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                    }
                }
            }

            // A missing key leaves -1, and so does an explicit -1 in the file. Either way the
            // index becomes Integer.MAX_VALUE.
            if(tmpMainDexEndIndex == -1) {
                // 未读到有效索引时，认定全部dex文件都是主dex
                tmpMainDexEndIndex = Integer.MAX_VALUE;
            }

            this.mainDexEndIndex = tmpMainDexEndIndex;
        }
        try {
            // A null result leaves apkSourceDir and apkDataDir as they were. Only an exception
            // falls back to the context's own ApplicationInfo.
            final ApplicationInfo applicationInfo =
                    MultiDexExtractor.findApplicationInfo(context);
            if (null != applicationInfo) {
                this.apkSourceDir = applicationInfo.sourceDir;
                this.apkDataDir = applicationInfo.dataDir;
            }
        } catch (Exception ignored) {
            // fall back to the context's application info
            if (context.getApplicationInfo() != null) {
                this.apkSourceDir = context.getApplicationInfo().sourceDir;
                this.apkDataDir = context.getApplicationInfo().dataDir;
            }
        }

        // Example: mainDexEndIndex 3 gives true. 0 or 1 gives false and skips this extraction.
        // MAX_VALUE, the fallback, gives true.
        final boolean multiDex = this.isMultiDex();

        if (multiDex) {
            final MultiDexExtractor extractor =
                    new MultiDexExtractor(this.apkSourceDir, this.apkDataDir, "");
            final Context extractorContext = this;
            // Passes 2 and mainDexEndIndex with no class list. DexInstallTask later continues from
            // mainDexEndIndex + 1. Example: with index 3, this call gets 2 and 3 and the later one
            // gets 4 and Integer.MAX_VALUE.
            extractor.extract(extractorContext, 2, this.mainDexEndIndex, null);
        }

        // The hook is installed only after the main-dex extraction. installHook raises
        // pendingCount, so DexInstallTask, which returns early at zero, can proceed.
        this.hookInstalled = this.installHook();

        if (!this.hookInstalled) {
            // Hook 未就绪时，直接在当前线程安装其余dex
            final DexInstallTask<T> task = new DexInstallTask<>((T) this);
            task.run();
        }
    }

    /**
     * 在这个函数里来声明{@link android.app.Activity}
     * @return 不走Aurora加载机制的{@link android.app.Activity}的名称集合
     */
    @Keep
    public Set<String> getMultiDexBypassActivityClassNameSet() {
        // Public and overridable. installHook uses it when MultiDexExtractor.isArt is false. Each
        // unpatched call returns a new set, and a patched result still gets the names below added
        // to it.
        final Set<String> set;
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,"e2eedd4d93b66532236d950c24736719",4611686018427387904L)){
            set = (Set<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,"e2eedd4d93b66532236d950c24736719");
        } else {
            set = new HashSet<>();
        }

        set.add("com.huawei.hms.activity.BridgeActivity");
        set.add("com.huawei.hms.activity.EnableServiceActivity");
        set.add("com.huawei.updatesdk.service.otaupdate.AppUpdateActivity");
        set.add("com.huawei.updatesdk.support.pm.PackageInstallerActivity");
        set.add("com.meituan.android.paybase.fingerprint.OnlineVerifyFingerprintActivity");
        set.add("com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity");
        set.add("com.meituan.android.paybase.password.verifypassword.PasswordVerifyActivity");
        set.add("com.meituan.android.paybase.webview.WebViewActivity");
        set.add("com.meituan.android.paycommon.lib.fingerprint.VerifyFingerprintActivity");
        set.add("com.meituan.android.privacy.impl.permission.PermissionGuardDialogActivity");
        set.add("com.meituan.android.scan.ScanQRInMeituanActivity");
        set.add("com.meituan.android.upgrade.UpgradeDialogActivity");
        set.add("com.meituan.android.yoda.activity.YodaConfirmActivity");
        set.add("com.meituan.android.yoda.activity.YodaKNBActivity");
        set.add("com.meituan.mmp.lib.HeraActivity");
        set.add("com.meituan.mmp.lib.HeraActivity1");
        set.add("com.meituan.mmp.lib.HeraActivity2");
        set.add("com.meituan.mmp.lib.HeraActivity3");
        set.add("com.meituan.mmp.lib.RouterCenterActivity");
        set.add("com.meituan.mmp.lib.mp.MPActivity0");
        set.add("com.meituan.mmp.lib.mp.MPActivity1");
        set.add("com.meituan.mmp.lib.mp.MPActivity2");
        set.add("com.meituan.mmp.lib.mp.MPActivity3");
        set.add("com.meituan.passport.LoginActivity");
        set.add("com.meituan.passport.bindphone.BindPhoneActivity");
        set.add("com.meituan.passport.country.SelectCountryCodeActivity");
        set.add("com.sankuai.android.share.ShareActivity");
        set.add("com.sankuai.meituan.router.ArbiterLoadingActivity");
        set.add("com.sankuai.youxuan.MainMPActivity");
        set.add("com.sankuai.youxuan.splash.SplashActivity");
        set.add("com.tencent.connect.common.AssistActivity");

        return set;
    }

    @Keep
    private Set<String> getMultiDexBypassActivityClassNameSet4ART() {
        // Larger list that installHook chooses instead when MultiDexExtractor.isArt is true. Many
        // names appear in both lists.
        final Set<String> set;
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,"34a8fbd1c93050ba8a1cc63403ab3500",4611686018427387904L)){
            set = (Set<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,"34a8fbd1c93050ba8a1cc63403ab3500");
        } else {
            set = new HashSet<>();
        }
        set.add("com.meituan.android.scan.ScanQRInMeituanActivity");
        set.add("com.meituan.robust.dev.RobustDevConfigActivity");
        set.add("com.tencent.connect.common.AssistActivity");
        set.add("com.tencent.tauth.AuthActivity");
        set.add("com.meituan.android.paycommon.lib.webview.MediumUnionPayQrCodeActivity");
        set.add("com.meituan.android.barcodecashier.barcode.BarCodeActivity");
        set.add("com.meituan.android.mrn.debug.MRNDevLoadActivity");
        set.add("com.meituan.android.wallet.scheme.SchemeRouteActivity");
        set.add("com.huawei.updatesdk.service.otaupdate.AppUpdateActivity");
        set.add("com.vivo.push.sdk.LinkProxyClientActivity");
        set.add("com.alipay.sdk.app.H5PayActivity");
        set.add("com.meituan.android.paycommon.lib.webview.UnionPayQrCodeWebViewActivity");
        set.add("com.meituan.android.upgrade.UpgradeDialogActivity");
        set.add("com.alipay.sdk.app.AlipayResultActivity");
        set.add("com.meituan.android.identifycardrecognizer.PhotoSelectorActivity");
        set.add("com.huawei.hms.activity.EnableServiceActivity");
        set.add("com.meituan.android.yoda.activity.YodaKNBActivity");
        set.add("com.sankuai.ehwebview.EnhanceWebviewActivity");
        set.add("com.meituan.android.paymentchannel.webpay.MTCPayWebActivity");
        set.add("com.dianping.base.push.pushservice.HWPushDetailActivity");
        set.add("com.sankuai.youxuan.knb.UXKNBWebViewActivity");
        set.add("com.huawei.updatesdk.support.pm.PackageInstallerActivity");
        set.add("com.meituan.android.identifycardrecognizer.PeopleCaptureActivity");
        set.add("com.meituan.mmp.lib.mp.MPActivity0");
        set.add("com.meituan.android.paybase.webview.WebViewActivity");
        set.add("com.meituan.mmp.lib.RouterCenterActivity");
        set.add("com.meituan.mmp.lib.mp.MPActivity1");
        set.add("com.meituan.mmp.lib.mp.MPActivity2");
        set.add("com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity");
        set.add("com.meituan.android.yoda.activity.YodaConfirmActivity");
        set.add("com.meituan.mmp.lib.mp.MPActivity3");
        set.add("com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchActivity");
        set.add("com.sankuai.meituan.oauth.OauthLoginActivity");
        set.add("com.meituan.android.identifycardrecognizer.IdCardCaptureActivity");
        set.add("com.meituan.android.scan.ArSupportCaptureActivity");
        set.add("com.meituan.android.hybridcashier.HybridCashierActivity");
        set.add("com.sankuai.titans.widget.media.MediaActivity");
        set.add("com.meituan.android.ocr.PayBaseCameraActivity");
        set.add("com.meituan.sankuai.map.unity.lib.modules.travelmodel.TravelModelActivity");
        set.add("com.meituan.android.paycommon.lib.fingerprint.VerifyFingerprintActivity");
        set.add("com.meituan.passport.country.SelectCountryCodeActivity");
        set.add("com.meituan.android.privacy.impl.permission.PermissionGuardDialogActivity");
        set.add("com.meituan.mmp.user.CustomLoginActivity");
        set.add("com.sankuai.youxuan.wxapi.WXPayEntryActivity");
        set.add("com.meituan.android.paycommon.lib.settings.PaySettingActivity");
        set.add("com.meituan.android.paybase.fingerprint.OnlineVerifyFingerprintActivity");
        set.add("com.alipay.sdk.app.PayResultActivity");
        set.add("com.meituan.android.mrn.container.MRNBaseActivity");
        set.add("com.sankuai.youxuan.wxapi.WXEntryActivity");
        set.add("com.meituan.mmp.lib.widget.DocumentPreviewActivity");
        set.add("com.meituan.android.yoda.activity.YodaRouterTransparentActivity");
        set.add("com.sankuai.android.share.ShareActivity");
        set.add("com.meituan.sankuai.map.unity.lib.modules.search.SearchActivity");
        set.add("com.meituan.robust.dev.PatchListActivity");
        set.add("com.dianping.permission.PermissionHandlerActivity");
        set.add("com.meituan.passport.LoginActivity");
        set.add("com.meituan.android.barcodecashier.barcode.BarCodePreActivity");
        set.add("com.meituan.passport.bindphone.BindPhoneActivity");
        set.add("com.meituan.passport.PassportWebViewActivity");
        set.add("com.meituan.android.ocr.DisplayCardNumActivity");
        set.add("com.meituan.android.barcodecashier.barcode.BarCodeGuideOpenActivity");
        set.add("com.meituan.mmp.lib.HeraActivity");
        set.add("com.meituan.android.identifycardrecognizer.OcrCaptureActivity");
        set.add("com.meituan.android.cashier.activity.MTCashierActivity");
        set.add("com.sankuai.youxuan.splash.SplashActivity");
        set.add("com.meituan.sankuai.map.unity.lib.modules.transit.TransitRouteActivity");
        set.add("com.meituan.sankuai.map.unity.lib.modules.selectpoint.MapPointSelectorActivity");
        set.add("com.meituan.sankuai.map.unity.lib.modules.deliver.RaiseUpDeliverActivity");
        set.add("com.meituan.mmp.lib.HeraActivity3");
        set.add("com.meituan.android.pay.activity.PayActivity");
        set.add("com.meituan.mmp.lib.HeraActivity2");
        set.add("com.meituan.sankuai.map.unity.lib.modules.develop.DevToolActivity");
        set.add("com.meituan.android.identifycardrecognizer.PhotoPreviewActivity");
        set.add("com.meituan.mmp.lib.HeraActivity1");
        set.add("com.sankuai.meituan.arbiter.debug.ErrInfoActivity");
        set.add("com.huawei.hms.activity.BridgeActivity");
        set.add("com.meituan.passport.retrieve.RetrievePassportActivity");
        set.add("com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity");
        set.add("com.meituan.sankuai.map.unity.lib.modules.poidetail.POIDetailActivity");
        set.add("com.meituan.android.paybase.password.verifypassword.PasswordVerifyActivity");
        set.add("com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.WebViewDialogCloseActivity");
        set.add("com.sankuai.meituan.router.ArbiterLoadingActivity");
        set.add("com.alipay.sdk.app.H5AuthActivity");
        set.add("com.sankuai.youxuan.MainMPActivity");
        return set;
    }

    /**
     * Registers the hook and the bypass set, then returns whether ArbiterHook reports itself
     * ready. attachBaseContext uses that result to decide whether to install secondary dex files
     * synchronously.
     */
    private boolean installHook() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,"a978f081113db6b1b45eabc71ff5ba8f",4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,"a978f081113db6b1b45eabc71ff5ba8f");
        }
        // Raised before the hook is added. The count stays nonzero until a CounterNotifier calls
        // releaseAndNotify.
        HookRegistry.pendingCount.addAndGet(1);
        try {
            // A failure here is swallowed. Only ArbiterHook.isReady below decides the result.
            ArbiterHook.addMTInstrumentation(new HookRegistry(this));
        } catch (Exception ignore) {
        }
        // install bypassSet
        HookRegistry.setBypassSet(
                MultiDexExtractor.isArt ? getMultiDexBypassActivityClassNameSet4ART()
                        : getMultiDexBypassActivityClassNameSet());
        return ArbiterHook.isReady();
    }

    private boolean isMultiDex() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,"2f0ef16e712cb062d14f49598d8f6a92",4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,"2f0ef16e712cb062d14f49598d8f6a92");
        }else{
            // Example: 2 or more is true. 1, 0 or a negative value from the asset is false.
            return (this.mainDexEndIndex > 1);
        }
    }

    /**
     * Lowers pendingCount by one, then wakes every thread waiting on the pendingCount object.
     * Waiters must synchronize on that same object, and notifyAll needs its monitor held, hence
     * the synchronized block.
     */
    public static void releaseAndNotify() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect,true,"cb1051703d2587bf92f1cc4008104a67",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,true,"cb1051703d2587bf92f1cc4008104a67");
        }else {
            HookRegistry.pendingCount.addAndGet(-1);
            synchronized (HookRegistry.pendingCount) {
                HookRegistry.pendingCount.notifyAll();
            }
        }
    }

    @Override
    public final void onStartActivity(String fullClassName, Intent intent) {
        if(PatchProxy.isSupport(new Object[]{fullClassName,intent}, this, changeQuickRedirect,false,"c11475a84724fc150109bc1e20b276b3",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{fullClassName,intent}, this, changeQuickRedirect,false,"c11475a84724fc150109bc1e20b276b3");
        }else {
            // Built once on the first activity start. createBypassSet returning null would make
            // the check repeat on every call.
            if (null == this.bypassActivityNames) {
                this.bypassActivityNames = this.createBypassSet();
            }
            // True when the set exists and does not contain the class. A bypassed name, or a null
            // set, means Aurora is not notified.
            boolean isActivity = null != this.bypassActivityNames && !this.bypassActivityNames.contains(fullClassName);

            if (isActivity && auroraEnabled) {
                // A null intent data yields a null URI string instead of an exception.
                final String actionUri = intent.getData() == null ? null : intent.getData().toString();
                AuroraManager.getInstance().onActivityStart(fullClassName, actionUri, false);
            }
        }
    }

    /**
     * Default returns an empty set, so every started activity is reported while auroraEnabled is
     * set. Subclasses can override it to exclude activities.
     */
    public Set<String> createBypassSet() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,"bdbb6c216a29b07ba65f3eeeaaebaf40",4611686018427387904L)){
            return (Set<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,"bdbb6c216a29b07ba65f3eeeaaebaf40");
        }else {
            return new HashSet<>();
        }
    }

    /**
     * Holds the application weakly and, when run, starts a new thread that runs DexInstallTask.
     * Nothing happens if the application has been collected.
     */
    public static final class BackgroundLauncher<T extends MTHydraApplication> implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<T> appRef;

        public BackgroundLauncher(final T application) {
           if(PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect,false,"f6da47075c5def5c9073b1b196b23311",4611686018427387904L)){
               PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect,false,"f6da47075c5def5c9073b1b196b23311");
               return;
           }
            this.appRef = new WeakReference<>(application);
        }

        @Override
        public final void run() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,"39e88ec5d81fdad2e690a32fe6cc0837",4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,false,"39e88ec5d81fdad2e690a32fe6cc0837");
                return;
            }
            final T application = this.appRef.get();
            if(null != application) {
                new Thread(new DexInstallTask<>(application)).start();
            }
        }
    }

    /**
     * Installs the remaining dex files after the main-dex range, records success in initialized
     * and auroraEnabled, and then schedules a CounterNotifier on the main thread to release
     * pendingCount.
     */
    public static final class DexInstallTask<T extends MTHydraApplication> implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final WeakReference<T> appRef;
        public final Handler mainHandler;

        public DexInstallTask(final T application) {
            this.appRef = new WeakReference<>(application);
            // Bound to the main looper when constructed, so posting from a background thread still
            // runs the notifier on the main thread.
            this.mainHandler = new Handler(Looper.getMainLooper());
        }

        @Override
        public final void run() {
            final T application = this.appRef.get();
            if(null == application){
                return;
            }
            // Returns without posting a CounterNotifier. This happens when nothing is pending or a
            // previous run already succeeded.
            if (HookRegistry.pendingCount.intValue() == 0 || initialized.get()) {
                return;
            }

            boolean installed = true;
            // Extraction happens only off ART and when a real boundary was read. With
            // mainDexEndIndex at MAX_VALUE, all dex counts as main dex and nothing is left to
            // install.
            if (!MultiDexExtractor.isArt
                    && application.mainDexEndIndex < Integer.MAX_VALUE) {
                // Fills in the directories from the application's own info if attachBaseContext
                // could not obtain either one.
                if (null == application.apkSourceDir
                        || null == application.apkDataDir) {
                    application.apkSourceDir =
                            application.getApplicationInfo().sourceDir;
                    application.apkDataDir =
                            application.getApplicationInfo().dataDir;
                }
                try {
                    final MultiDexExtractor extractor =
                            new MultiDexExtractor(application.apkSourceDir, application.apkDataDir, "mt");
                    // Example: with mainDexEndIndex 3, this covers 4 through Integer.MAX_VALUE and
                    // passes the checkClasses names from mtdata.json.
                    extractor.extract(application.getBaseContext(), application.mainDexEndIndex + 1, Integer.MAX_VALUE, application.checkClassNames);
                } catch (Throwable e) {
                    // Throwable is caught, so errors as well as exceptions mark the install as
                    // failed. initialized stays false so a later run can retry.
                    installed = false;
                    Log.e("MTHydraApplication", "secondary dex install failed", e);
                }
            }

            // compareAndSet lets only one successful run set initialized and force auroraEnabled
            // on.
            if (installed && initialized.compareAndSet(false, true)) {
                auroraEnabled = true;
            }
            // Posted whether or not installation succeeded, so pendingCount is released in both
            // cases.
            mainHandler.post(new CounterNotifier<T>(application));
         }
    }

    /**
     * Runs on the main thread and calls releaseAndNotify to lower pendingCount and wake its
     * waiters, provided the application is still alive.
     */
    static final class CounterNotifier<T extends MTHydraApplication> implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final WeakReference<T> appRef;

        public CounterNotifier(final T application) {
            this.appRef = new WeakReference<T>(application);
        }

        @Override
        public final void run() {
            final T application = this.appRef.get();
            // Skips the release if the application was collected or pendingCount is already zero.
            if (null != application && HookRegistry.pendingCount.intValue() != 0) {
                releaseAndNotify();
            }
        }
    }
}
