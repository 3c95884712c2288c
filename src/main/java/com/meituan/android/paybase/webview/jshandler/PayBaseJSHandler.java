package com.meituan.android.paybase.webview.jshandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the pay SDK's bridges: answers the page with the pay error form.
 */
public abstract class PayBaseJSHandler extends BaseJsHandler {

    /** The error code of a pay bridge that could not do its work. */
    public static final int PAY_ERROR_CODE = -1;

    public void jsCallbackPayError() {
        jsCallbackPayError(PAY_ERROR_CODE);
    }

    public void jsCallbackPayError(int errorCode) {
        jsCallbackError(errorCode, "");
    }

    public void jsCallbackPayError(String errMsg) {
        jsCallbackError(PAY_ERROR_CODE, errMsg);
    }
}
