package com.meituan.msi.dispatcher;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.meituan.msi.bean.ApiRequest;

/**
 * The side that calls MSI: a mini-program container and its JS engine. It gets the answer of each
 * of its calls and the events that the APIs send.
 */
public interface IMsiCaller {
    String getContainerId();

    Activity getActivity();

    /** The answer of {@code request}: {"status":"success","data":...} or {"status":"fail","code":..,"msg":..,"data":...}. */
    void onAnswer(ApiRequest request, JsonObject answer);

    void onEvent(String name, String scope, JsonObject data);
}
