package com.meituan.android.pay.utils;

import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.model.bean.BankInfo;

/**
 * Reads a pay step's answer: its card type and checks, and the desk it shows.
 */
public class BankcardUtils {

    /** The desk of the answer: the half page's desk when it holds one. */
    public static DeskData toDeskData(BankInfo bankInfo, DeskData last) {
        DeskData deskData = new DeskData();
        deskData.bankInfo = bankInfo;
        if (bankInfo != null && bankInfo.getPreCashDesk() != null) {
            deskData.desk = bankInfo.getPreCashDesk();
        } else if (last != null) {
            deskData.desk = last.desk;
        }
        return deskData;
    }

    public static int getCardType(BankInfo bankInfo) {
        return bankInfo.cardType;
    }

    public static boolean isCreditCard(BankInfo bankInfo) {
        return bankInfo.creditCard;
    }

    public static boolean needSmsVerify(BankInfo bankInfo) {
        return bankInfo.needSmsVerify;
    }
}
