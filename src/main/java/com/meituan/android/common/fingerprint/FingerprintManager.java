package com.meituan.android.common.fingerprint;

import android.content.Context;

import com.meituan.android.common.dfingerprint.collection.workers.ProviderWorker;
import com.meituan.android.common.mtguard.MTGuard;

/** The device fingerprint that the app's requests carry: the DFP collector's data of this device, through the guard. */
public class FingerprintManager {

    private final Context context;

    public FingerprintManager(Context context) {
        this.context = context;
    }

    public String fingerprint() {
        String data = MTGuard.adapter(context).dfpdata(new ProviderWorker(null));
        return data == null ? "" : data;
    }
}
