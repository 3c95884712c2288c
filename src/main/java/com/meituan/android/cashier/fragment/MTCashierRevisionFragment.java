package com.meituan.android.cashier.fragment;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;

/**
 * The standard cashier's page, which shows the payment area.
 */
public class MTCashierRevisionFragment extends PayBaseFragment {

    public static final String CID = "c_standard_cashier";

    /** The page id of the analytics. */
    public String getCid() {
        return CID;
    }
}
