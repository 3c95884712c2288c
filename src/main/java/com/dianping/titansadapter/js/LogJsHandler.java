/*
 * Sends a text message from the JS bridge to NetworkLogger, with optional string tags, then
 * answers the page with success or an error.
 */
package com.dianping.titansadapter.js;

import com.dianping.networklog.NetworkLogger;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogJsHandler extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        JSONObject jsonObject = jsBean().argsJson;
        // A missing or non-numeric type falls back to 14.
        int type = jsonObject.optInt("type", 14);
        String text = jsonObject.optString("text", "");
        // isNull is true both when tags is absent and when it is JSON null, so both cases log
        // without tags.
        if (jsonObject.isNull("tags")) {
            NetworkLogger.log(text, type);
            jsCallback();
        } else {
            JSONArray tags = jsonObject.optJSONArray("tags");
            if (tags == null) {
                // Reached when tags is present but not an array, for example a string; nothing is
                // logged.
                jsCallbackError(521, "tags should be an array");
            } else {
                int length = tags.length();
                String[] tagArr = new String[length];
                for (int i = 0; i < length; i++) {
                    // optString turns non-string elements into text, so 3 becomes "3".
                    tagArr[i] = tags.optString(i);
                }
                NetworkLogger.log(text, type, tagArr);
                jsCallback();
            }
        }
    }
}
