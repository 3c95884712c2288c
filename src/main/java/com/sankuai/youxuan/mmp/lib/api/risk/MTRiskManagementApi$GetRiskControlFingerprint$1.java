/*
 * Runnable that GetRiskControlFingerprint queues to compute the device fingerprint on a worker
 * thread. It then hands the result to the outer API's a(result, callback) method, which owns the
 * reply. The three final fields are set once in the constructor and only read in run.
 */
package com.sankuai.youxuan.mmp.lib.api.risk;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.mmp.lib.api.risk.AbsRiskManagementApi;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;

public final class MTRiskManagementApi$GetRiskControlFingerprint$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MTRiskManagementApi.GetRiskControlFingerprint fingerprintApi;
    public final FingerprintManager manager;
    public final IApiCallback callback;

    public MTRiskManagementApi$GetRiskControlFingerprint$1(MTRiskManagementApi.GetRiskControlFingerprint fingerprintApi,
            FingerprintManager manager, IApiCallback callback) {
        this.fingerprintApi = fingerprintApi;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AbsRiskManagementApi.GetRiskControlFingerprintResult getRiskControlFingerprintResult = new AbsRiskManagementApi.GetRiskControlFingerprintResult();
        // fingerprint() is called on the thread that runs this task, not on the thread that
        // submitted it.
        getRiskControlFingerprintResult.fingerprint = this.manager.fingerprint();
        // The callback is therefore reached from the worker thread, with a fresh result object for
        // each run.
        this.fingerprintApi.a(getRiskControlFingerprintResult, this.callback);
    }
}
