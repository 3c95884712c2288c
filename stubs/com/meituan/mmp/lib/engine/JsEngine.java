// Stand-in for MMP's mini-program JS engine and its WebView renderer (a host: the mini program's code runs
// there): it "loads" a mini program by reporting each load stage to the launch listeners and the container,
// and calls APIs by name with JSON as the page's JavaScript does, through the container's registry, or through
// the MSI runtime for the APIs that MSI serves (with the MSI JS-engine stand-in), keeping each answer.
package com.meituan.mmp.lib.engine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.mmp.lib.ContainerController;
import com.meituan.mmp.lib.MPLaunchListener;
import com.meituan.mmp.lib.api.ApiManager;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.msi.engine.MsiJsEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class JsEngine {
    public final String engineType = "stand-in";
    private final ContainerController controller;
    private final MsiJsEngine msi;

    /** A call made by the page: its answer is null until the API answers. */
    public static final class Call implements IApiCallback {
        public final String api;
        private volatile JSONObject answer;
        private MsiJsEngine.Call msiCall;

        Call(String api) {
            this.api = api;
        }

        /** The answer as JSON text, or null while there is none. */
        public String answer() {
            if (msiCall != null) {
                return msiCall.answer == null ? null : msiCall.answer.toString();
            }
            return answer == null ? null : answer.toString();
        }

        @Override
        public void onSuccess(JSONObject result) {
            answer(result, ":ok");
        }

        @Override
        public void onFail(JSONObject error) {
            answer(error, ":fail");
        }

        private synchronized void answer(JSONObject result, String status) {
            if (answer != null) {
                return;
            }
            try {
                JSONObject json = result == null ? new JSONObject() : new JSONObject(result.toString());
                if (!json.has("errMsg")) {
                    json.put("errMsg", api + status);
                }
                answer = json;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public JsEngine(ContainerController controller) {
        this.controller = controller;
        this.msi = new MsiJsEngine(controller.activity, controller.appId);
    }

    /** Loads the mini program and renders {@code path}, reporting each stage, after the container's start. */
    public void load(final String path) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = controller.appId;
            for (MPLaunchListener listener : MMPEnvHelper.launchListeners) {
                listener.c(appId);
                listener.a(appId);
                listener.d(appId);
                listener.b(appId);
            }
            if (controller.activity.isFinishing()) {
                return;
            }
            controller.activity.onPageReady();
            HashMap<String, Object> render = new HashMap<>();
            render.put("usedRenderCache", false);
            render.put("snapshotTemplateType", "");
            for (MPLaunchListener listener : MMPEnvHelper.launchListeners) {
                listener.a(appId, path);
                listener.a(appId, path, render);
            }
            controller.activity.onPageFirstRender(appId, render);
            controller.activity.onPageFirstLaunch(SystemClock.elapsedRealtime(), path);
        });
    }

    /** Calls API {@code name} ("scope/name" for an MSI API of a scope) with the JSON param {@code json}. */
    public Call call(String name, String json) {
        Call call = new Call(name);
        if (ApiManager.has(name)) {
            ApiManager.invoke(controller, name, json, call);
        } else {
            String[] scoped = name.split("/", 2);
            call.msiCall = scoped.length == 2 ? msi.call(scoped[0], scoped[1], json) : msi.call("", name, json);
        }
        return call;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return msi.onActivityResult(requestCode, resultCode, data);
    }

    public void destroy() {
        msi.destroy();
    }
}
