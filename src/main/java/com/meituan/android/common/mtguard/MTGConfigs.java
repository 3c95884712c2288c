package com.meituan.android.common.mtguard;

import android.content.Context;
import android.util.Base64;

import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.collection.workers.ProviderWorker;
import com.meituan.android.common.dfingerprint.interfaces.IAdditionalEnvCheck;
import com.meituan.android.common.dfingerprint.interfaces.IDFPBase;
import com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;


public class MTGConfigs {
    private static final String MTG_VN = "1.0.0";

    public static String getMtgVN() {
        return MTG_VN;
    }

    /** What the adapter hands to the fingerprint: the environment checks, the cypher, the id callback. */
    public static class MTGInterfaces {
        private final Context mContext;

        public MTGInterfaces(Context context) {
            mContext = context;
        }

        private MTGAdapter adapter() {
            return MTGuard.adapter(mContext);
        }

        public IAdditionalEnvCheck getAdditionalEnvChecker() {
            return new IAdditionalEnvCheck() {
                public boolean accStatus() { return adapter().accStatus(); }
                public String accInfos() { return adapter().accInfo(); }
                public boolean emu() { return adapter().emu(); }
                public boolean root() { return adapter().root(); }
                public boolean debug() { return adapter().debug(); }
                public boolean hook() { return adapter().hook(); }
                public boolean isProxy() { return adapter().proxy(); }
                public boolean loader() { return adapter().remote(); }
                public boolean rom() { return adapter().rom(); }
                public boolean sig() { return !adapter().pkgSig(); }
                public boolean sandbox() { return adapter().sandbox(); }
                public int uiAutomatorCounts() { return adapter().uiAutomatorCount(); }
                public int hasMal() { return adapter().mal() ? 1 : 0; }
            };
        }

        /** The DFPID is the collected data encrypted under the app's key. */
        public IDFPBase getDfpCypher() {
            return new IDFPBase() {
                public String encode(byte[] deviceInfo) {
                    byte[] encrypted = WTCrypt.crypt(deviceInfo, adapter().mAppKey, WTCrypt.MODE.ENC);
                    return encrypted == null ? "" : Base64.encodeToString(encrypted, Base64.NO_WRAP);
                }

                public boolean postDFPID(String data) {
                    return false;
                }
            };
        }

        public DFPIdCallBack getDfpIdCallback() {
            return new DFPIdCallBack() {
                public void onSuccess(String id, String msg) {
                    MTGuard.DfpId = id;
                }

                public void onFailed(int code, String msg) {
                }
            };
        }

        public DFPManager getDefaultDfpManager() {
            return new DFPManager(mContext, new ProviderWorker(null), getAdditionalEnvChecker(), new Ok3CandyInterceptor(),
                    getMtgVN(), getDfpCypher(), getDfpIdCallback(), null, null);
        }
    }
}
