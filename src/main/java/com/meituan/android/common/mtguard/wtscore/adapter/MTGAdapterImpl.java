/*
 * Implements the adapter by delegating to the fingerprint, SIUA, crypt, store and detection
 * components. Signing creates a fresh CommonCandyInterceptor on each call and returns its
 * signature as a header map. Each fingerprint and xid call builds a new DFPManager from the env
 * checker, cypher and callback held in mInterfaces. Initialisation goes through onInit: beforeInit
 * only logs problems with the app key, doInit starts the native side once and records this in the
 * shared MTGuard.initSuccess flag, and afterInit starts background work. That work caches the
 * local id and requests the xid, and in the main process it schedules a daily fingerprint upload
 * carrying environment flags.
 */
package com.meituan.android.common.mtguard.wtscore.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.dfingerprint.DFPDataCallBack;
import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.collection.utils.AccessibilityUtils;
import com.meituan.android.common.dfingerprint.collection.utils.BatteryHelper;
import com.meituan.android.common.dfingerprint.impl.XidCollector;
import com.meituan.android.common.dfingerprint.raptor.RaptorMonitorService;
import com.meituan.android.common.dfingerprint.raptor.RaptorUtil;
import com.meituan.android.common.dfingerprint.store.SyncStoreManager;
import com.meituan.android.common.dfingerprint.update.MiniBat;
import com.meituan.android.common.dfingerprint.update.SelfUpdate;
import com.meituan.android.common.dfingerprint.utils.log.DFPLog;
import com.meituan.android.common.dfingerprint.v3.DFPCollector;
import com.meituan.android.common.dfingerprint.v3.DFPTest;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.mtguard.Code;
import com.meituan.android.common.mtguard.MTGConfigs;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.mtguard.NBridge;
import com.meituan.android.common.mtguard.utils.MTGUtils;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.Additional;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUA;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUACallBack;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.EnvCheck;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator.Processor;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.CommonCandyInterceptor;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;
import com.meituan.android.common.mtguard.wtscore.plugin.store.WTStore;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.sankuai.android.jarvis.Jarvis;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MTGAdapterImpl extends MTGAdapter {

    /**
     * Built once from the application context; it supplies the env checker, cypher, default
     * DFPManager and id callback that every fingerprint call below reuses.
     */
    private MTGConfigs.MTGInterfaces mInterfaces;

    public MTGAdapterImpl(Context context, String vn, String appKey, String picName, String secName) {
        super(context, vn, appKey, picName, secName);
        mInterfaces = new MTGConfigs.MTGInterfaces(mContext);
    }

    @Override
    public Map<String, String> sig4babel(String method, String bUri, String cType, String ce, String xmReq, byte[] contents) {
        // URI.create throws on a malformed or null string, and nothing here catches that, unlike
        // sig4webview.
        URI mURI = URI.create(bUri);
        Map<String, String> result;
        result = requestSignatureForBabel(method, mURI, cType, ce, xmReq, contents);
        return result;
    }

    @Override
    public Map<String, String> sig4webview(String method, String bUri, String cType, String ce, String xmReq, byte[] contents) {
        Map<String, String> headers = null;
        // A null URI returns null without attempting to sign.
        if (bUri != null) {
            String encoding = null;
            String accept = null;
            try {
                // GET requests are signed with no encoding and no accept value. For example,
                // "POST" with ce "gzip" gives encoding "gzip" and accept xmReq, while ce "br"
                // gives encoding null and accept xmReq. A null method, or a null ce on a non-GET
                // request, throws and is caught below.
                if (method.equalsIgnoreCase("get")) {
                    encoding = null;
                    accept = null;
                } else {
                    if (ce.equalsIgnoreCase("gzip")) {
                        encoding = "gzip";
                        accept = xmReq;
                    } else {
                        accept = xmReq;
                    }
                }
                headers = requestSignatureForBabel(method, URI.create(bUri), cType, encoding, accept, contents);
                if (headers != null) {
                    // Adding to the result works because requestSignatureForBabel returns a
                    // mutable HashMap.
                    headers.put("", "");
                }
            } catch (Throwable e) {
                MTGuardLog.error(e);
                headers = null;
            }
        }

        return headers;
    }

    @Override
    public void uploadDeviceInfo(DFPInfoProvider infoProvider, DFPIdCallBack callBack,
                                 boolean force) {
        // Builds a new DFPManager on each call; the caller's callBack receives the id from
        // fetchDfpId, and force is passed through unchanged.
        new DFPManager(mContext, infoProvider, mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(),
                MTGConfigs.getMtgVN(), mInterfaces.getDfpCypher(), callBack, null, null).fetchDfpId(force);
    }

    @Override
    public String dfpdata(DFPInfoProvider infoProvider) {
        // Synchronous variant: it returns the data string directly and wires in the shared default
        // id callback instead of a caller's.
        return new DFPManager(mContext, infoProvider, mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(),
                MTGConfigs.getMtgVN(), mInterfaces.getDfpCypher(), mInterfaces.getDfpIdCallback(), null, null).dfpData();
    }

    @Override
    public void dfpdata(DFPInfoProvider infoProvider, DFPDataCallBack dataCallBack) {
        new DFPManager(mContext, infoProvider, mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(),
                MTGConfigs.getMtgVN(), mInterfaces.getDfpCypher(), mInterfaces.getDfpIdCallback(), dataCallBack, null).asyncDfpData();
    }

    @Override
    public void dfpid(DFPInfoProvider infoProvider, DFPIdCallBack callBack) {
        // Same as uploadDeviceInfo with force set to false.
        uploadDeviceInfo(infoProvider, callBack, false);
    }

    @Override
    public byte[] siua() {
        // All three SIUA methods go through the SIUA instance obtained for the application
        // context.
        return SIUA.getSiuaInstance(mContext).siua();
    }

    @Override
    public byte[] siuaCache() {
        return SIUA.getSiuaInstance(mContext).siuaCache();
    }

    @Override
    public void siua(SIUACallBack siuaCallBack) {
        SIUA.getSiuaInstance(mContext).siua(siuaCallBack);
    }

    @Override
    public void getXid(@NonNull DFPInfoProvider infoProvider, @NonNull DFPIdCallBack callBack) {
        try {
            DFPManager manager = new DFPManager(mContext, infoProvider, mInterfaces.getAdditionalEnvChecker(), new Ok3CandyInterceptor(),
                    MTGConfigs.getMtgVN(), mInterfaces.getDfpCypher(), mInterfaces.getDfpIdCallback(), null, null);
            // The collector delivers the xid, or a failure, through the caller's callBack.
            XidCollector collector = new XidCollector(manager, callBack);
            collector.request(0L);
        } catch (Throwable e) {
            MTGuardLog.error(e);
            // Keeps the callback contract on the exception path: the caller still hears back, with
            // the request error code and message.
            callBack.onFailed(Code.EXCEPTION_REQUEST_ERROE, Code.MSG_REQUEST_ERROR);
        }
    }

    @Override
    @Nullable
    public String getXidCache() {
        String xid = null;
        try {
            // Any exception along this chain, such as a missing store or a null xid entry, is
            // logged and makes the method return null.
            SyncStoreManager storeManager = mInterfaces.getDefaultDfpManager().getIdStore();
            xid = storeManager.getXid().id;
        } catch (Exception e) {
            MTGuardLog.error(e);
        }
        return xid;
    }

    @Override
    public boolean encStore(String key, byte[] data, String keyCode) {
        return WTStore.save(key, data, keyCode);
    }

    @Override
    public byte[] encLoad(String key, String keyCode) {
        return WTStore.load(key, keyCode);
    }

    @Override
    protected void beforeInit() {
        // The key is only checked and logged, never rejected, so init goes on with a bad key.
        // Checks run in order: empty, then length 36, then the 8-4-4-4-12 hex pattern; a
        // 35-character key logs "len(35)".
        if (mAppKey.isEmpty()) {
            MTGuardLog.error(new NullPointerException("appKey is not valid"));
        } else if (mAppKey.length() != 36) {
            MTGuardLog.error(new RuntimeException("appKey len(" + mAppKey.length() + ") not match"
                    + ", appKey should be a uuid format which length is 36."));
        } else {
            Pattern pattern = Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");
            Matcher matcher = pattern.matcher(mAppKey);
            if (!matcher.matches()) {
                MTGuardLog.error(new RuntimeException("appKey should be a uuid, check appKey seed please."));
            }
        }
    }

    @Override
    protected void doInit() {
        // This does nothing once initialised. It also requires MTGuard.isLoaded, which this class
        // never sets.
        if (!MTGuard.initSuccess) {
            if (!MTGuard.isLoaded) {
                MTGuard.initSuccess = false;
                return;
            }
            // The native start-up time in milliseconds is reported to monitoring under the name
            // "initNative".
            long l = System.currentTimeMillis();
            if (!initNative()) {
                MTGuard.initSuccess = false;
                return;
            }
            long cost = System.currentTimeMillis() - l;
            RaptorUtil.raptorFakeAPI("initNative", cost);
            MTGuard.initSuccess = true;
        }
    }

    @Override
    protected void afterInit() {
        postDfp();
    }

    @Override
    public void onInit() {
        // This is the only path that runs the three phases. Once MTGuard.initSuccess is true,
        // later calls skip them all, and afterInit runs only if doInit just succeeded.
        if (!MTGuard.initSuccess) {
            beforeInit();
            doInit();
            if (MTGuard.initSuccess) {
                afterInit();
            }
        }
    }

    @Override
    protected byte[] onCrypt(byte[] bytes, String uuid, int mode) {
        try {
            byte[] result = null;
            // The int mode is matched against the enum ordinals. Any other value, or any Throwable
            // from the crypt call, gives null, so callers of enc and dec must handle null.
            if (mode == WTCrypt.MODE.ENC.ordinal()) {
                result = WTCrypt.crypt(bytes, uuid, WTCrypt.MODE.ENC);
            } else if (mode == WTCrypt.MODE.DEC.ordinal()) {
                result = WTCrypt.crypt(bytes, uuid, WTCrypt.MODE.DEC);
            } else {
                result = null;
            }
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    protected int onDetect(Env env) {
        // Passes the native check result straight through; the base class's helpers turn it into
        // booleans.
        return EnvCheck.checkEnv(env);
    }

    @Override
    protected String onDetectDyn(Env env) {
        // The dynamic check needs a stored extra value. A missing manager, store or value, or any
        // Throwable, gives an empty string, never null.
        try {
            DFPManager manager = mInterfaces.getDefaultDfpManager();
            if (manager != null) {
                SyncStoreManager storeManager = manager.getIdStore();
                if (storeManager != null) {
                    String extra = storeManager.getValue("");
                    if (TextUtils.isEmpty(extra)) {
                        return "";
                    }
                    return EnvCheck.checkEnvDyn(env, extra);
                }
            }
        } catch (Throwable throwable) {
        }
        return "";
    }

    @Override
    public void uiAutomatorCheck(View view) {
        Processor.uiAutomatorDetection(view);
    }

    @Override
    public void uiAutomatorCheck(Activity activity) {
        Processor.uiAutomatorDetection(activity);
    }

    @Override
    public boolean accStatus() {
        return AccessibilityUtils.isAccessibilityEnable(mContext);
    }

    @Override
    public String accInfo() {
        return AccessibilityUtils.getAccessibilityInfos(mContext);
    }


    /**
     * 为babel接入签名,此方法不对外暴露,避免误用.
     *
     * @param method request method
     * @param uri this uri
     * @param contentType content type
     * @param contentEncoding gzip
     * @param xmRequestHeaderValue request header value
     * @param body request body
     */
    private Map<String, String> requestSignatureForBabel(String method, URI uri, String contentType,
                                                         String contentEncoding, String xmRequestHeaderValue, byte[] body) {
        // A new interceptor is created for each request, so no signing state carries over between
        // calls.
        CommonCandyInterceptor candyInterceptor = new CommonCandyInterceptor();
        Map<String, String> headers = new HashMap<String, String>();
        String signature = candyInterceptor.getRequestSignature(method, uri, contentType,
                contentEncoding, xmRequestHeaderValue, body);
        // A single-entry map under "mtgsig"; it stays mutable so sig4webview can add to it.
        headers.put("mtgsig", signature);
        return headers;
    }

    private boolean initNative() {
        boolean success = true;
        Object[] args = new Object[1];
        // A null reply means failure. Otherwise the reply is cast to Object[] and its first
        // element unboxed as an int errno, where 0 means success and any other value is logged and
        // fails. A reply of another type or a null first element throws out of this method.
        Object handle = NBridge.main(Code.CMD_CODE_INIT_SDK, args);
        if (handle == null) {
            return false;
        }
        int errno = (int) ((Object[]) handle)[0];
        if (errno != 0) {
            success = false;
            MTGuardLog.error(new RuntimeException("MTGuard init native failed: errno " + errno));
        }
        return success;
    }

    private void postDfp() {
        // All of the background start-up work below is skipped unless MTGuard.verify passes.
        if (!MTGuard.verify()) {
            return;
        }

        try {
            // Runs on a newly created single-thread executor, so onInit returns without waiting
            // for any of this.
            Jarvis.newSingleThreadExecutor("").execute(new Runnable() {
                @Override
                public void run() {
                    // MTGuard.DfpId is overwritten only with a non-empty stored id.
                    String localId = mInterfaces.getDefaultDfpManager().getIdStore().getLocalDFPId();
                    if (!TextUtils.isEmpty(localId)) {
                        MTGuard.DfpId = localId;
                    }
                    postXid();
                    BatteryHelper.getInstance(mContext);
                    // Other processes stop after the xid request and the battery helper, so they
                    // never reach the EGL init or the scheduled upload.
                    if (!MTGUtils.isMainProcess(mContext)) {
                        // 非主进程,就不进行启动
                        return;
                    }
                    // The catch at the end of this method sets this flag when starting the
                    // background work fails.
                    if (MTGuard.isDaemon.get()) {
                        return;
                    }
                    DFPCollector.initEGL();

                    // 每天上传一次设备信息
                    Jarvis.newScheduledThreadPool("", 1).scheduleWithFixedDelay(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // raptor初始化，拉取horn配置
                                try {
                                    RaptorMonitorService.init(mContext);
                                    Horn.init(mContext);
                                    // hasSuccessGet belongs to this callback instance. It is set
                                    // before the result is checked, so a first enabled call with
                                    // an empty result still uses up the one chance, and later
                                    // updates are ignored.
                                    Horn.register("", new HornCallback() {
                                        // 只处理第一次成功拉取的配置
                                        private boolean hasSuccessGet = false;

                                        @Override
                                        public void onChanged(boolean enable, String result) {
                                            try {
                                                if (enable && !hasSuccessGet) {
                                                    hasSuccessGet = true;
                                                    if (!TextUtils.isEmpty(result)) {
                                                        // getString throws if the "data" field is missing;
                                                        // the empty catch below swallows this and nothing is
                                                        // saved.
                                                        String data = new JSONObject(result).getString("data");
                                                        if (!TextUtils.isEmpty(data)) {
                                                            DFPManager manager = mInterfaces.getDefaultDfpManager();
                                                            if (manager != null) {
                                                                SyncStoreManager storeManager = manager.getIdStore();
                                                                if (storeManager != null) {
                                                                    storeManager.saveValue("", data);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                }
                                // raptor初始化后，再上传dfp
                                try {
                                    // A null manager throws here, which only skips this local-id
                                    // step; the upload below still runs.
                                    DFPManager manager = mInterfaces.getDefaultDfpManager();
                                    SyncStoreManager storeManager = manager.getIdStore();
                                    if (storeManager != null) {
                                        String localId = storeManager.getLocalId();
                                        // 如果为空,生成一个localId
                                        if (TextUtils.isEmpty(localId)) {
                                            // A native call generates the local id when none is
                                            // stored; an empty native result leaves the store
                                            // unchanged.
                                            String nativeLocalId = DFPTest.interface0(DFPTest.DfpWhich.LOCAL, null);
                                            if (!TextUtils.isEmpty(nativeLocalId)) {
                                                storeManager.setLocalId(nativeLocalId);
                                            }
                                        } else {
                                            // 如果不为空,尝试更新到内存
                                            storeManager.setLocalId(localId);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                String additionalInfo = "";
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // Each flag follows the base class helpers: nonzero means
                                    // detected, except the signature flag, which is true only for
                                    // 0. If any check throws, additionalInfo stays empty.
                                    jsonObject.put("", String.valueOf(onDetect(Env.EMU) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.ROOT) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.MAL) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.ROM) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.REMOTE) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.SIG) == 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.SANDBOX) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.XPOSED) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.DEBUG) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.PROXY) != 0));
                                    jsonObject.put("", String.valueOf(onDetect(Env.CAMERA) != 0));
                                    additionalInfo = jsonObject.toString();
                                } catch (Throwable t) {
                                    additionalInfo = "";
                                }

                                // Device info is collected only when needUpdatePkl says the stored
                                // data needs updating; otherwise null is passed.
                                DFPCollector.initDPFV3(mContext.getApplicationContext(), mInterfaces.getDfpCypher(),
                                        mInterfaces.getDefaultDfpManager(),
                                        DFPCollector.needUpdatePkl(mInterfaces.getDefaultDfpManager()) ? Additional.deviceInfo() : null,
                                        additionalInfo);
                            } catch (Throwable e) {
                                // Every Throwable is caught inside the run, because a
                                // scheduleWithFixedDelay task that throws is never run again.
                                DFPLog.error(e);
                            }
                        }
                    }, 10 * 1000, 24 * 60 * 60 * 1000, TimeUnit.MILLISECONDS);

                    // These two run once, right after scheduling, on the same background thread,
                    // not on the daily schedule.
                    SelfUpdate.doUpdate(mContext, mInterfaces.getDfpCypher(), mInterfaces.getDefaultDfpManager());
                    MiniBat.doMiniBat(mContext, mInterfaces.getDfpCypher(), mInterfaces.getDefaultDfpManager());
                }
            });
        } catch (Exception e) {
            MTGuardLog.error(e);
            // Failing to start the background executor is logged and marks the daemon flag checked
            // above.
            MTGuard.isDaemon.set(true);
        }
    }

    /**
     * Requests the xid in the background with no callback, behind the same verify check; any
     * Throwable is only logged.
     */
    private void postXid() {
        try {
            if (!MTGuard.verify()) {
                return;
            }
            new XidCollector(mInterfaces.getDefaultDfpManager(), null).scheduleRequest(0L);
        } catch (Throwable throwable) {
            MTGuardLog.error(throwable);
        }
    }
}
