package com.meituan.android.yoda.callbacks;

import com.meituan.android.yoda.interfaces.SmsViewCallback;

/**
 * A host that hands the code page what pages it opened chose (the country of the number).
 */
public interface ActivityCallback {
    void register(SmsViewCallback callback);

    void unregister(SmsViewCallback callback);
}
