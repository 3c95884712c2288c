/*
 * Package-private Serializable holder for a bank info object and two string maps. Serializing an
 * instance also serializes bankInfo, and toString prints all three fields.
 */
package com.meituan.android.pay.activity;

import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
class PasswordInfo implements Serializable {

    private static final long serialVersionUID = -3156387995785027477L;

    BankInfo bankInfo;

    HashMap<String, String> params;

    HashMap<String, String> extraParams;

    @Override
    public String toString() {
        return "PasswordInfo{" +
                "bankInfo=" + bankInfo +
                ", params=" + params +
                ", extraParams=" + extraParams +
                '}';
    }

}
