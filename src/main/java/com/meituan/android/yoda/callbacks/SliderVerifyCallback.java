package com.meituan.android.yoda.callbacks;

import android.app.Activity;
import android.view.accessibility.AccessibilityManager;

import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.network.NetworkManager;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Sends the slider captcha's enciphered answer ({@code behavior}) to the server; the answer goes to the callback.
 */
public class SliderVerifyCallback extends BehaviorVerifyCallback {

    public SliderVerifyCallback(Activity activity, ResponseCallback callback, String behavior, String action) {
        super(activity, callback, behavior, action);
    }

    public void verify(String requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("behavior", behavior);
        Activity activity = getActivity();
        AccessibilityManager accessibility = activity == null ? null : (AccessibilityManager) activity.getSystemService("accessibility");
        NetworkManager.getInstance().verify("SliderVerifyCaller", 71, action, requestCode, "0",
                accessibility != null && accessibility.isTouchExplorationEnabled(), params, callback);
    }

    /**
     * The slider answer: {@code env} (slider size, where it started, times, swipes, timeouts) and the
     * last swipes' {@code trajectory} (each point: 0, x, y, time).
     */
    public static class ParamsBuilder {
        public final Map<String, Object> data = new HashMap<>();
        public final Map<String, Object> env = new HashMap<>();
        public final JSONArray trajectory = new JSONArray();

        public ParamsBuilder setZone(float length, float height) {
            env.put("zone", new float[]{length, height});
            return this;
        }

        public ParamsBuilder setClient(float x, float y) {
            env.put("client", new float[]{x, y});
            return this;
        }

        public ParamsBuilder setTimestamp(long pageStart, long touchDown) {
            env.put("Timestamp", new long[]{pageStart, touchDown});
            return this;
        }

        public ParamsBuilder setCount(int count) {
            env.put("count", count);
            return this;
        }

        public ParamsBuilder setTimeout(int timeouts) {
            env.put("timeout", timeouts);
            return this;
        }

        public ParamsBuilder setTrajectory(Queue<List<float[]>> swipes) {
            for (List<float[]> swipe : swipes) {
                Map<String, Object> points = new HashMap<>();
                points.put("point", swipe.toArray(new float[0][]));
                trajectory.put(new org.json.JSONObject(points));
            }
            return this;
        }
    }
}
