package com.meituan.android.yoda;

import com.meituan.android.yoda.retrofit.Error;

/**
 * The end of a verification, told to whoever started it.
 */
public interface YodaResponseListener {
    void onYodaResponse(String requestCode, String responseCode);

    void onCancel(String requestCode);

    void onError(String requestCode, Error error);
}
