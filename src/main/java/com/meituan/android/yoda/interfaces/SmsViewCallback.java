package com.meituan.android.yoda.interfaces;

import org.json.JSONObject;

/**
 * The code page as its host and the pages it opens see it.
 */
public interface SmsViewCallback {
    /** The country chosen: {@code {"name":..., "code":"+86"}}. */
    void onCountrySelected(JSONObject country);

    void onStatusChanged(int status);

    void onStatusMessage(String message);

    void onRefresh();

    void resetInput(boolean autoFinish);
}
