package com.meituan.android.common.mtguard.wtscore.plugin.collection.siua;

public interface SIUACallBack {
    void onResult(byte[] siua);
}
