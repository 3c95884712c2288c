package com.meituan.mmp.lib.api.pay;

import com.meituan.mmp.lib.api.ApiFunction;

/** MMP's payment-commission-contract module; the host app gives its APIs (their param: the page's JSON). */
public abstract class AbsPaymentCommissionContractApi {
    /** Opens the contract page of the payment commission ("openPaymentCommissionContract"). */
    public abstract static class AbsOpenPaymentCommissionContract extends ApiFunction {
    }
}
