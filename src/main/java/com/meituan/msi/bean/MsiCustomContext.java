package com.meituan.msi.bean;

/** The context of a call to an app-side (custom scope) API: answers through the call's MsiContext. */
public class MsiCustomContext {
    public final MsiContext msiContext;

    public MsiCustomContext(MsiContext msiContext) {
        this.msiContext = msiContext;
    }

    public void onSuccess(Object data) {
        msiContext.onSuccess(data);
    }

    public void onError(int code, String msg) {
        msiContext.onError(code, msg, null);
    }

    public void a(Object data) {
        onSuccess(data);
    }

    public void a(int code, String msg) {
        onError(code, msg);
    }
}
