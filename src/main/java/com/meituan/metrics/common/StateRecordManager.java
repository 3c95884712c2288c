package com.meituan.metrics.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.metricx.helpers.ContextProvider;

import org.json.JSONException;
import org.json.JSONObject;

/** The app-state record of the last launch, kept in preferences, and a fresh one for this launch. */
public class StateRecordManager {
    private static final StateRecordManager INSTANCE = new StateRecordManager();
    private StateRecord current;

    public static StateRecordManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences pref() {
        return ContextProvider.getInstance().getContext().getSharedPreferences("metrics_state_record", Context.MODE_PRIVATE);
    }

    /** The record: with lastLaunch, the one the last launch stored. */
    public synchronized StateRecord getRecord(boolean lastLaunch) {
        if (current == null || lastLaunch) {
            current = new StateRecord(pref().getString("record", "{}"));
        }
        return current;
    }

    /** Starts this launch's record afresh. */
    public synchronized void refresh() {
        current = new StateRecord("{}");
        current.save();
    }

    public static class StateRecord {
        private final JSONObject values;

        StateRecord(String json) {
            JSONObject parsed;
            try {
                parsed = new JSONObject(json);
            } catch (JSONException e) {
                parsed = new JSONObject();
            }
            values = parsed;
        }

        public long getLong(String key, long defValue) {
            return values.optLong(key, defValue);
        }

        public String getString(String key, String defValue) {
            return values.optString(key, defValue);
        }

        public StateRecord put(String key, Object value) {
            try {
                values.put(key, value);
            } catch (JSONException ignored) {
            }
            save();
            return this;
        }

        void save() {
            pref().edit().putString("record", values.toString()).apply();
        }

        public String describe() {
            return values.toString();
        }

        public JSONObject toJson() {
            try {
                return new JSONObject(values.toString());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }
}
