package com.meituan.android.yoda.interfaces;

import androidx.annotation.NonNull;

import com.meituan.android.yoda.retrofit.Error;

/**
 * Answer of a Yoda request: the parsed {@link com.meituan.android.yoda.bean.YodaResult}, or the error.
 */
public interface ResponseCallback {
    void onSuccess(String requestCode, @NonNull Object result);

    void onError(String requestCode, @NonNull Error error);
}
