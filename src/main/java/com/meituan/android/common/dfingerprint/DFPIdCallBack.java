package com.meituan.android.common.dfingerprint;

/** Answer of a device-id request. */
public interface DFPIdCallBack {
    void onSuccess(String id, String msg);

    void onFailed(int code, String msg);
}
