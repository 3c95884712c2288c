/*
 * Defines the abstract face of the guard SDK: request signing, fingerprint and xid lookups,
 * UI-automation and accessibility checks, encrypted storage and environment detection. Subclasses
 * supply the hooks onCrypt, onDetect, onDetectDyn and the three init phases. This class builds the
 * public helpers on those hooks: enc and dec pass a WTCrypt mode ordinal into onCrypt, and each
 * environment check maps one Env value through onDetect to a boolean or a count. The constructor
 * keeps the application context and the key, name and version strings in public fields for
 * subclasses.
 */
package com.meituan.android.common.mtguard.wtscore.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.meituan.android.common.dfingerprint.DFPDataCallBack;
import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUACallBack;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;

import java.util.Map;

public abstract class MTGAdapter {
    public Context mContext;
    public String mAppKey;
    public String mVN;
    public String mPicName;
    public String mSecName;

    public MTGAdapter(Context context, String vn, String appKey, String picName, String secName) {
        // Keeps the application context instead of the passed one, so a passed Activity is not
        // held for the adapter's lifetime; a null context throws here.
        mContext = context.getApplicationContext();
        mVN = vn;
        mAppKey = appKey;
        mPicName = picName;
        mSecName = secName;
    }

    public abstract Map<String, String> sig4babel(String method, String bUri, String cType, String ce, String xmReq, byte[] contents);

    public abstract Map<String, String> sig4webview(String method, String bUri, String cType, String ce, String xmReq, byte[] contents);

    public abstract void uploadDeviceInfo(DFPInfoProvider infoProvider, DFPIdCallBack callBack, boolean force);

    /**
     * @return 返回dfp字符串
     */
    public abstract String dfpdata(DFPInfoProvider infoProvider);

    public abstract void dfpdata(DFPInfoProvider infoProvider, DFPDataCallBack dataCallBack);

    public abstract void dfpid(DFPInfoProvider infoProvider, DFPIdCallBack callBack);

    public abstract void uiAutomatorCheck(View view);

    public abstract void uiAutomatorCheck(Activity activity);

    public abstract byte[] siua();

    public abstract byte[] siuaCache();

    public abstract void siua(SIUACallBack siuaCallBack);

    public abstract void getXid(@NonNull DFPInfoProvider infoProvider, @NonNull DFPIdCallBack callBack);

    @Nullable
    public abstract String getXidCache();

    public abstract boolean encStore(String key, byte[] data, String keyCode);

    public abstract byte[] encLoad(String key, String keyCode);

    public abstract boolean accStatus();

    public abstract String accInfo();

    /**
     * MTGAdapterImpl.onInit calls beforeInit, doInit and afterInit in that order, and calls
     * afterInit only if doInit succeeded.
     */
    protected abstract void beforeInit();

    protected abstract void doInit();

    protected abstract void afterInit();

    /**
     * The mode arrives as an int ordinal of WTCrypt.MODE, so implementations must compare it
     * against those ordinals.
     */
    protected abstract byte[] onCrypt(byte[] bytes, String uuid, int mode);

    public byte[] enc(byte[] bytes, String key) {
        return onCrypt(bytes, key, WTCrypt.MODE.ENC.ordinal());
    }

    public byte[] dec(byte[] bytes, String key) {
        return onCrypt(bytes, key, WTCrypt.MODE.DEC.ordinal());
    }

    protected abstract int onDetect(Env env);

    protected abstract String onDetectDyn(Env env);

    /**
     * For this and most checks below, any nonzero detection result counts as detected, so both 1
     * and -1 give true.
     */
    public boolean emu() {
        return onDetect(Env.EMU) != 0;
    }

    public boolean root() {
        return onDetect(Env.ROOT) != 0;
    }

    public boolean mal() {
        return onDetect(Env.MAL) != 0;
    }

    public boolean rom() {
        return onDetect(Env.ROM) != 0;
    }

    public boolean virtualLocation() {
        return onDetect(Env.VIR_LOC) != 0;
    }

    public boolean remote() {
        return onDetect(Env.REMOTE) != 0;
    }

    /**
     * Inverted compared with the other checks: true only when the detection result is exactly 0.
     */
    public boolean pkgSig() {
        int res = onDetect(Env.SIG);
        return res == 0;
    }

    /**
     * Stricter than pkgSig: only a result of 1 gives true, so 0, 2 or a negative value all give
     * false.
     */
    public boolean pkgSig_force() {
        // 1 -- match
        int res = onDetect(Env.SIG_FORCE);
        return res == 1;
    }

    public boolean sandbox() {
        return onDetect(Env.SANDBOX) != 0;
    }

    public boolean hook() {
        return onDetect(Env.XPOSED) != 0;
    }

    public boolean debug() {
        return onDetect(Env.DEBUG) != 0;
    }

    public boolean proxy() {
        return onDetect(Env.PROXY) != 0;
    }

    public boolean camera() {
        return onDetect(Env.CAMERA) != 0;
    }

    /**
     * Returns the raw detection result as a count instead of turning it into a boolean.
     */
    public int uiAutomatorCount() {
        return onDetect(Env.UI_COUNT);
    }

    /**
     * 检测结果为动态检测
     */
    public String getEnvCheckDyn() {
        // Unlike the checks above, this goes through onDetectDyn and returns a string instead of
        // an int.
        return onDetectDyn(Env.ENV_DYN);
    }

    public abstract void onInit();
}
