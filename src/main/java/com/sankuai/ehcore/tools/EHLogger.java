package com.sankuai.ehcore.tools;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * EH's log: errors and named events with their parameters and value.
 */
public class EHLogger {

    private static final String TAG = "EH";

    /** Builds an event's parameters. */
    public static class EventBuilder {
        public final Map<String, Object> params = new HashMap<>();

        public EventBuilder put(String key, Object value) {
            params.put(key, value);
            return this;
        }
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    public static void logEvent(String event, Map<String, Object> params, Long value) {
        Log.i(TAG, event + " " + params + (value == null ? "" : " " + value));
    }
}
