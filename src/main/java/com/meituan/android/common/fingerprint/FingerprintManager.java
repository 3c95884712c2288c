package com.meituan.android.common.fingerprint;

import android.content.Context;

import com.meituan.android.common.dfingerprint.collection.workers.ProviderWorker;
import com.meituan.android.common.mtguard.MTGuard;

/**
 * The device fingerprint that the app's requests carry: the DFP collector's data of this device, through the
 * guard, made once for this manager.
 */
public class FingerprintManager {

    private final Context context;
    private String fingerprint;

    public FingerprintManager(Context context) {
        this.context = context;
    }

    public synchronized String fingerprint() {
        if (fingerprint == null || fingerprint.isEmpty()) {
            String data = MTGuard.adapter(context).dfpdata(new ProviderWorker(null));
            fingerprint = data == null ? "" : data;
        }
        return fingerprint;
    }
}
