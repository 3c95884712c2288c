package com.meituan.mmp.lib.api.risk;

import com.meituan.mmp.lib.api.ApiFunction;

/** MMP's risk-management module; the host app gives its APIs. */
public abstract class AbsRiskManagementApi {
    /** Answers the device's risk-control fingerprint ("getRiskControlFingerprint"). */
    public abstract static class AbsGetRiskControlFingerprint extends ApiFunction {
    }

    public static class GetRiskControlFingerprintResult {
        public String fingerprint;
    }
}
