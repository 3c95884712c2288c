package com.meituan.mmp.main;

import org.json.JSONObject;

/** The answer of one API call to the mini program's page: a result, or a failure with its details (may be null). */
public interface IApiCallback {
    void onSuccess(JSONObject result);

    void onFail(JSONObject error);
}
