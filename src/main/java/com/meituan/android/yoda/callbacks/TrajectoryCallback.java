package com.meituan.android.yoda.callbacks;

import android.app.Activity;

import com.meituan.android.yoda.interfaces.ResponseCallback;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * The nine-diagram captcha's answer (the enciphered trajectory) on its way to the server.
 */
public class TrajectoryCallback extends BehaviorVerifyCallback {

    public TrajectoryCallback(Activity activity, ResponseCallback callback, String behavior, String action) {
        super(activity, callback, behavior, action);
    }

    /** The trajectory JSON: {@code {"env":{...}, "trajectory":[{"point":[[...], ...]}]}}. */
    public static class TrajectoryBuilder {
        public final Map<String, Object> rootMap = new HashMap<>();
        public final Map<String, Object> envMap = new HashMap<>();
        public final Map<String, Object> pointMap = new HashMap<>();
        public final JSONArray trajectoryArray = new JSONArray();
    }
}
