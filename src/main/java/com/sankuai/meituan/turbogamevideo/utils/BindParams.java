package com.sankuai.meituan.turbogamevideo.utils;

import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.turbogamevideo.TurboGameManager;
import com.sankuai.meituan.turbogamevideo.model.UserAccount;
import com.sankuai.meituan.turbogamevideo.viewmodel.BaseViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/** The body of the earn API's requests: the game account's token and id, the given fields and the common ones. */
public class BindParams {

    public static RequestBody build() {
        return build(Collections.<String, Object>emptyMap());
    }

    public static RequestBody getParams() {
        return build();
    }

    public static RequestBody build(Map<String, Object> params) {
        JSONObject json = new JSONObject();
        try {
            UserAccount account = TurboGameManager.getInstance().getUserAccount();
            if (account != null) {
                json.put("accessToken", account.accessToken);
                json.put("mgcId", account.mgcId);
            }
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // the fields stay out
        }
        return new BaseViewModel().buildRequestBody(json);
    }
}
