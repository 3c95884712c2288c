package com.meituan.android.common.mtguard.wtscore.plugin.collection.siua;

import android.content.Context;

import com.meituan.android.common.mtguard.wtscore.plugin.collection.Additional;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;
import com.sankuai.android.jarvis.Jarvis;

/** The security info of this device: the native guard's additional data, encrypted under the package name. */
public class SIUA {
    private final Context mContext;
    private volatile byte[] mCache;

    private SIUA(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SIUA getSiuaInstance(Context context) {
        return new SIUA(context);
    }

    public byte[] siua() {
        byte[] info = Additional.deviceInfo();
        mCache = info == null ? null : WTCrypt.crypt(info, mContext.getPackageName(), WTCrypt.MODE.ENC);
        return mCache;
    }

    public byte[] siuaCache() {
        return mCache != null ? mCache : siua();
    }

    public void siua(final SIUACallBack callBack) {
        Jarvis.newSingleThreadExecutor("siua").execute(new Runnable() {
            @Override
            public void run() {
                callBack.onResult(siua());
            }
        });
    }
}
