/*
 * JS bridge handler that checks microphone permission and starts recording into a .pcm file in the
 * temp directory. It also serves as the recording callback: onStart answers the JS call and onFail
 * returns the error code. onCompleted sends a KNB:recorderStop custom event carrying the file's
 * local id, interrupt code and duration in seconds. When the container pauses or is destroyed, it
 * requests a stop and marks the event as an outer interruption.
 */
package com.dianping.titans.js.jshandler.record;

import android.net.Uri;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.JavaScriptComposer;
import com.dianping.titans.utils.LocalIdUtils;
import com.sankuai.meituan.android.knb.util.EnvUtil;
import com.sankuai.titans.result.IRequestPermissionCallback;
import com.sankuai.titans.result.TitansPermissionUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRecordJsHandler extends BaseJsHandler implements KNBAudioManager.IRecordCallback {
    /**
     * Set by onPause and reset on each exec. While it is true, the completion event reports
     * INTERCEPT_CODE_OUTER_EVENT regardless of the manager's code.
     */
    public boolean pause;
    public String sceneToken;

    @Override
    public void exec() {
        pause = false;
        sceneToken = getSceneToken();
        TitansPermissionUtil.checkSelfPermission(jsHost().getContext(), "Microphone", sceneToken, new IRequestPermissionCallback() {
            @Override
            public void onResult(boolean isGranted, int permissionState) {
                if (!isGranted) {
                    jsCallbackError(permissionState, "no microphone or storage permission，sceneToken:" + sceneToken);
                } else {
                    // The file is named after the current millisecond timestamp, for example
                    // 1700000000000.pcm.
                    String newName = System.currentTimeMillis() + ".pcm";
                    File newFile = new File(EnvUtil.self().getTitansTempDir(), newName);
                    KNBAudioManager.getInstance().startRecord(StartRecordJsHandler.this, newFile, getSceneToken());
                }
            }

        });
    }

    @Override
    public void onStart() {
        jsCallback();
    }

    @Override
    public void onCompleted(File file, int interruptCode, int duration) {
        JSONObject data = new JSONObject();
        try {
            data.put("fileName", new LocalIdUtils.Builder(Uri.fromFile(file)).build());
            // A pause overrides the manager's code, since the stop it triggered would otherwise
            // report INTERCEPT_CODE_BUSINESS.
            data.put("interruptCode", pause ? KNBAudioManager.INTERCEPT_CODE_OUTER_EVENT : interruptCode);
            data.put("duration", duration);
        } catch (JSONException ignored) {

        }
        // If put throws, the event is still sent with only the fields added before the failure.
        String params = data.toString();
        KNBAudioManager.log("onCompleted call js:%s", params);
        String js = JavaScriptComposer.makeCustomeEvent("KNB:recorderStop", params);
        jsHost().loadJs(js);
    }

    @Override
    public void onFail(String msg, int errCode) {
        jsCallbackError(errCode, msg);
    }

    @Override
    public void onPause() {
        pause = true;
        // 容器pause时停止音频录制
        KNBAudioManager.getInstance().stopRecord(null);
        KNBAudioManager.log("onPause", null);
    }

    @Override
    public void onDestroy() {
        KNBAudioManager.log("onDestroy", null);
        // Destroy reuses the pause path, so it also stops any active recording and flags the outer
        // interruption.
        onPause();
    }

}
