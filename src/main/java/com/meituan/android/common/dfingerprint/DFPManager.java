package com.meituan.android.common.dfingerprint;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.dfingerprint.impl.DfpInfoCollector;
import com.meituan.android.common.dfingerprint.interfaces.IAdditionalEnvCheck;
import com.meituan.android.common.dfingerprint.interfaces.IDFPBase;
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.store.SyncStoreManager;
import com.meituan.android.common.mtguard.Code;
import com.sankuai.android.jarvis.Jarvis;

import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;

/** The device fingerprint: collects the device's data and makes the DFP id of it. */
public class DFPManager implements IDFPManager {
    private final Context mContext;
    private final DFPInfoProvider mInfoProvider;
    private final IAdditionalEnvCheck mEnvChecker;
    private final Interceptor mInterceptor;
    private final String mVN;
    private final IDFPBase mCypher;
    private final DFPIdCallBack mIdCallBack;
    private final DFPDataCallBack mDataCallBack;

    public DFPManager(Context context, DFPInfoProvider infoProvider, IAdditionalEnvCheck envChecker, Interceptor interceptor,
                      String vn, IDFPBase cypher, DFPIdCallBack idCallBack, DFPDataCallBack dataCallBack, Object extra) {
        mContext = context.getApplicationContext();
        mInfoProvider = infoProvider;
        mEnvChecker = envChecker;
        mInterceptor = interceptor;
        mVN = vn;
        mCypher = cypher;
        mIdCallBack = idCallBack;
        mDataCallBack = dataCallBack;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public Interceptor getInterceptor() {
        return mInterceptor;
    }

    public SyncStoreManager getIdStore() {
        return new SyncStoreManager(mContext);
    }

    /** The fingerprint JSON: the common data, with the full data once a day. */
    public String dfpData() {
        return new DfpInfoCollector(this).collect(mEnvChecker, false);
    }

    public void asyncDfpData() {
        Jarvis.newSingleThreadExecutor("dfp-data").execute(new Runnable() {
            @Override
            public void run() {
                String data = dfpData();
                if (mDataCallBack != null) {
                    mDataCallBack.onSuccess(data);
                }
            }
        });
    }

    /** The DFP id kept on the device, made from freshly collected data when there is none or when forced. */
    public void fetchDfpId(boolean force) {
        SyncStoreManager store = getIdStore();
        String id = store.getLocalDFPId();
        if (force || TextUtils.isEmpty(id)) {
            String data = new DfpInfoCollector(this).collect(mEnvChecker, true);
            id = TextUtils.isEmpty(data) ? "" : mCypher.encode(data.getBytes(StandardCharsets.UTF_8));
            if (TextUtils.isEmpty(id)) {
                if (mIdCallBack != null) {
                    mIdCallBack.onFailed(Code.EXCEPTION_SIG_DATA_EMPTY, "no fingerprint data");
                }
                return;
            }
            store.setLocalDFPId(id);
        }
        if (mIdCallBack != null) {
            mIdCallBack.onSuccess(id, "");
        }
    }
}
