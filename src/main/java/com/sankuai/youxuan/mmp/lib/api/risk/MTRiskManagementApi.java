/*
 * Exposes the risk-control fingerprint API. GetRiskControlFingerprint runs two checks on the
 * calling thread, and either one failing sends onFail with a null body. It then queues the
 * fingerprint work on a background task. The answer reaches the callback later, from that task,
 * through the inherited a(result, callback) method.
 */
package com.sankuai.youxuan.mmp.lib.api.risk;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.paladin.b;
import com.meituan.android.singleton.FingerprintManagerSingleton;
import com.meituan.mmp.lib.api.risk.AbsRiskManagementApi;
import com.meituan.mmp.lib.executor.MMPExecutor;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.robust.ChangeQuickRedirect;

final public class MTRiskManagementApi extends AbsRiskManagementApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(-1667456241747539063L);
    }

    public static class GetRiskControlFingerprint extends AbsGetRiskControlFingerprint {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void a(String action, Object param, IApiCallback callback) {
            // When isInnerApp() returns false, nothing is queued and the call fails at once.
            if (!isInnerApp()) {
                callback.onFail(null);
                return;
            }

            final FingerprintManager manager = FingerprintManagerSingleton.getInstance();
            // Fails with the same null body as the check above, so the two cases look alike to the
            // caller.
            if (manager == null) {
                callback.onFail(null);
                return;
            }

            // Fingerprint collection runs off the calling thread
            MMPExecutor.worker.submit(new MTRiskManagementApi$GetRiskControlFingerprint$1(this, manager, callback));
        }
    }
}
