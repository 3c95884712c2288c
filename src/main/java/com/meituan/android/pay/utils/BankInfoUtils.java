package com.meituan.android.pay.utils;

import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.model.bean.BankInfo;

public class BankInfoUtils {

    public static boolean hasDeskData(BankInfo bankInfo) {
        return bankInfo != null && bankInfo.getPreCashDesk() != null;
    }

    public static DeskData toDeskData(BankInfo bankInfo, DeskData last) {
        return BankcardUtils.toDeskData(bankInfo, last);
    }
}
