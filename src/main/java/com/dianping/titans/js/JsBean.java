package com.dianping.titans.js;

import org.json.JSONObject;

/**
 * One bridge call as the page sent it.
 */
public class JsBean {
    public String method;
    public String args;
    public JSONObject argsJson;
    public String callbackId;
}
