package com.meituan.android.common.unionid.oneid.monitor;

import org.json.JSONObject;

/** Where the OneId SDK reports how getting the id went. */
public interface ILogger {

    void logReport(JSONObject jsonObject);
}
