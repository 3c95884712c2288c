package com.meituan.mmp.lib.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.mmp.main.MMPEnvHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An API that a mini program's page calls by name: {@link ApiManager} makes one for each call, bound to the
 * calling container, and hands it the call's param decoded from the page's JSON.
 */
public abstract class ApiFunction {
    /** The request code of the activities that APIs start for a result. */
    public static final int REQUEST_CODE = 97;

    public ContainerController containerController;

    public abstract void a(String apiName, Object param, IApiCallback callback);

    /** Answers the call with {@code result} (its fields as JSON; none for null). */
    public void a(Object result, IApiCallback callback) {
        try {
            callback.onSuccess(result == null ? new JSONObject() : new JSONObject(new Gson().toJson(result)));
        } catch (JSONException e) {
            callback.onFail(null);
        }
    }

    public Activity getActivity() {
        return containerController == null ? null : containerController.activity;
    }

    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : MMPEnvHelper.getContext();
    }

    public String getAppId() {
        return containerController == null ? null : containerController.appId;
    }

    /** Whether the calling mini program is one of the host app's own. */
    public boolean isInnerApp() {
        return containerController != null && containerController.appConfig.isInnerApp();
    }

    public void startActivityForResult(Intent intent, IApiCallback callback) {
        getActivity().startActivityForResult(intent, REQUEST_CODE);
    }
}
