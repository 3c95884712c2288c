package com.meituan.android.common.dfingerprint;

/** Answer of an asynchronous fingerprint collection. */
public interface DFPDataCallBack {
    void onSuccess(String data);
}
