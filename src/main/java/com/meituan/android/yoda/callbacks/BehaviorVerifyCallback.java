package com.meituan.android.yoda.callbacks;

import android.app.Activity;

import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.widget.tool.Point;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A behaviour captcha's answer (the enciphered touches) on its way to the server, whose answer goes
 * to the page's verify listener.
 */
public class BehaviorVerifyCallback {

    public final String behavior;
    public final String action;
    public final ResponseCallback callback;
    private final WeakReference<Activity> activity;

    public BehaviorVerifyCallback(Activity activity, ResponseCallback callback, String behavior, String action) {
        this.activity = new WeakReference<>(activity);
        this.callback = callback;
        this.behavior = behavior;
        this.action = action;
    }

    public Activity getActivity() {
        return activity.get();
    }

    /**
     * The touches as JSON: {@code zone} (dialog and image sizes), {@code client} (their places on the
     * screen), {@code timestamp}, {@code count}, {@code vector}, and the {@code tap} and {@code drag} points.
     */
    public static class JsonPointsBuilder {

        private final JSONObject json = new JSONObject();

        private JsonPointsBuilder put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public JsonPointsBuilder setZone(float dialogWidth, float dialogHeight, float width, float height) {
            return put("zone", new JSONArray(Arrays.asList(dialogWidth, dialogHeight, width, height)));
        }

        public JsonPointsBuilder setClient(int[] dialogLocation, int[] location) {
            return put("client", new JSONArray().put(dialogLocation[0]).put(dialogLocation[1]).put(location[0]).put(location[1]));
        }

        public JsonPointsBuilder setTimestamp(long start, long firstClick, long lastClick) {
            return put("timestamp", new JSONArray().put(start).put(firstClick).put(lastClick));
        }

        public JsonPointsBuilder setCount(int count) {
            return put("count", count);
        }

        public JsonPointsBuilder setVector(String vector) {
            return put("vector", vector);
        }

        public JsonPointsBuilder setTapPoints(List<Point> points) {
            return put("tap", toJson(points));
        }

        public JsonPointsBuilder setDragPoints(List<Point> points) {
            return put("drag", toJson(points));
        }

        private static JSONArray toJson(List<Point> points) {
            JSONArray array = new JSONArray();
            for (Point point : points) {
                List<Float> values = new ArrayList<>();
                for (float value : point.toArray()) {
                    values.add(value);
                }
                array.put(new JSONArray(values));
            }
            return array;
        }

        public String build() {
            return json.toString();
        }
    }
}
