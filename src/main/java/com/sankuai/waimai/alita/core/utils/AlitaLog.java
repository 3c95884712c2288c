/*
 * Holds one structured log record: a module, a business tag, a type, a level and a map of detail
 * values. The nested Builder fills the record, and toJson serializes it to a JSON string. Builder
 * creates the record up front and exposes it in its public log field, so callers chain the setters
 * and then read that field. The nested enums map each module and each level to the short string
 * that toString returns.
 */
package com.sankuai.waimai.alita.core.utils;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlitaLog {
    /**
     * Defaults to DEBUG; none of the Builder methods change it.
     */
    LogLevel logLevel = LogLevel.DEBUG;
    LogModule module;
    String biz;
    String type;

    @NonNull
    final HashMap<String, Object> details = new HashMap<>();

    public final String getModule() {
        // A record without a module serializes as an empty string rather than being left out, so
        // the "module" key is always written.
        return module != null ? module.toString() : "";
    }

    public final JSONObject getDetails() {
        // Builds a new JSONObject from the map on each call, or an empty one when no details were
        // added.
        return details != null && details.size() > 0 ? new JSONObject(details) : new JSONObject();
    }

    public final String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("module", getModule());
            // org.json's put removes a key that is given a null value, so a null biz or type is
            // left out of the output.
            jsonObject.put("biz", biz);
            jsonObject.put("type", type);
            jsonObject.put("details", getDetails());
        } catch (JSONException ignored) {
        }

        // Any JSONException from the puts is swallowed, so the string holds only the keys added
        // before the failure.
        return jsonObject.toString();
    }

    public static final class Builder {
        /**
         * The record under construction; each setter mutates it in place, so reusing one Builder
         * keeps the values from earlier calls.
         */
        public AlitaLog log = new AlitaLog();

        public final Builder setModule(@NonNull LogModule module) {
            log.module = module;
            return this;
        }

        public final Builder setBiz(String biz) {
            log.biz = biz;
            return this;
        }

        public final Builder setType(String type) {
            log.type = type;
            return this;
        }

        public final Builder putDetail(String key, int value) {
            // Stores the int as its decimal string, so every detail value ends up a String; for
            // example, putDetail("count", 3) stores "3".
            putDetail(key, String.valueOf(value));
            return this;
        }

        public final Builder putDetail(String key, String value) {
            log.details.put(key, value);
            return this;
        }
    }

    public enum LogModule {
        INIT("alita_init"),
        DOWNLOAD("alita_download"),
        DELIVERY("alita_config"),
        AUTO_RUN("alita_ar"),
        JS("alita_js"),
        PREDICTION("alita_predict"),
        DOWNSTREAM("alita_data_download"),
        FEATURE("alita_feature"),
        UPSTREAM("alita_data_upload"),
        TASK("task");

        private final String name;

        LogModule(String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            return name;
        }

        /**
         * Overload that takes a String rather than overriding Object.equals; it compares the text
         * with the module's tag, so INIT.equals("alita_init") is true and null or empty input
         * gives false.
         */
        public final boolean equals(String other) {
            if (TextUtils.isEmpty(other)) return false;
            return other.equals(name);
        }
    }

    public enum LogLevel {
        VERBOSE("verbose"), DEBUG("debug"), INFO("info"), ERROR("error");

        private final String level;

        LogLevel(String level) {
            this.level = level;
        }

        @Override
        public final String toString() {
            return level;
        }
    }
}
