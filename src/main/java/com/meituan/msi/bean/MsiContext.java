package com.meituan.msi.bean;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meituan.msi.api.MsiErrorInfo;
import com.meituan.msi.constants.ErrorTips;
import com.meituan.msi.dispatcher.ApiDispatcher;
import com.meituan.msi.dispatcher.EventDispatcher;
import com.meituan.msi.log.MsiLog;

/**
 * The context of one API call: the request, and the ways the API answers it (once: a later answer
 * is dropped), sends events and starts an activity for a result.
 */
public class MsiContext {
    private static final Gson GSON = new Gson();
    public final ApiRequest request;
    private boolean answered;

    public MsiContext(ApiRequest request) {
        this.request = request;
    }

    public ApiRequest getRequest() {
        return request;
    }

    /** The calling container: its {@code containerId}. */
    public ApiRequest getContainerInfo() {
        return request;
    }

    public EventDispatcher getEventDispatcher() {
        return new EventDispatcher(request.caller, request.scope);
    }

    public void onSuccess(Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", data == null || data instanceof String ? new JsonObject() : GSON.toJsonTree(data));
        answer(answer);
    }

    public void success(Object data) {
        onSuccess(data);
    }

    public void onError(int code, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "fail");
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", GSON.toJsonTree(data));
        }
        answer(answer);
    }

    public void onError(int code, String msg) {
        onError(code, msg, null);
    }

    public void onErrorWithCode(int code, String msg, Object data) {
        onError(code, msg, data);
    }

    public void error(int code, String msg, MsiErrorInfo info) {
        onError(code, msg, info);
    }

    public void onError(String msg) {
        onError(500, msg, null);
    }

    public void onFail(String msg) {
        onError(500, msg, null);
    }

    public void onFailure(ErrorTips tips) {
        onError(tips.errorCode, tips.errorMsg, null);
    }

    /** Starts {@code intent} from the container; its result answers this call through the API's ActivityResultHandler. */
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = request.getActivity();
        if (activity == null) {
            onError("no activity");
            return;
        }
        ApiDispatcher.waitForResult(requestCode, this);
        activity.startActivityForResult(intent, requestCode);
    }

    private void answer(JsonObject answer) {
        if (answered) {
            MsiLog.log(request.apiName + " answered twice, dropped: " + answer);
            return;
        }
        answered = true;
        request.caller.onAnswer(request, answer);
    }
}
