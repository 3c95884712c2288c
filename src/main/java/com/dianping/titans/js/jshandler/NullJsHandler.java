package com.dianping.titans.js.jshandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NullJsHandler的exec方法回调H5未实现的错误码。
 */
public class NullJsHandler extends BaseJsHandler{
    @Override
    public void exec() {
        JSONObject result = new JSONObject();
        try {
            result.put("status","fail");
            result.put("errMsg","ERR_NOT_IMPLEMENTED");
        } catch (JSONException e){
        }
        jsCallback(result);
    }
}
