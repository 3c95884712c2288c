package com.meituan.grocery.homepage.shoppingcart.utils;

import com.meituan.android.common.babel.BabelLogger;
import com.meituan.grocery.common.biz.BizLogger;

import java.util.HashMap;
import java.util.Map;

/** The cart's logs and its reports to Babel (a report goes out when it is sent). */
public class TrackUtils {

    public static void log(String tag, String format, Object... args) {
        BizLogger.log(tag, format, args);
    }

    public static Report infoReport() {
        return new Report("shoppingcart_info");
    }

    public static Report errorReport() {
        return new Report("shoppingcart_error");
    }

    public static Report success() {
        return new Report("shoppingcart_success");
    }

    public static Report error() {
        return new Report("shoppingcart_error");
    }

    public static TrackBuilder track() {
        return new TrackBuilder("shoppingcart_track");
    }

    public static TrackBuilder errorTrack() {
        return new TrackBuilder("shoppingcart_error");
    }

    /** A report of an event of a module: by key, or by page and bid. */
    public static class Report {
        public final String type;
        public String module;
        public String key;
        public String detail;
        public String pageName;
        public String bid;
        public String errorInfo;
        public final Map<String, Object> values = new HashMap<>();

        Report(String type) {
            this.type = type;
        }

        public Report put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public void send() {
            Map<String, Object> fields = new HashMap<>(values);
            fields.put("module", module);
            fields.put("key", key);
            fields.put("pageName", pageName);
            fields.put("bid", bid);
            BabelLogger.log(type, errorInfo != null ? errorInfo : detail, fields);
        }
    }

    /** A tracked event of a module, of a type, with a message. */
    public static class TrackBuilder {
        public final String kind;
        public String module;
        public String type;
        public String message;
        public final Map<String, Object> values = new HashMap<>();

        TrackBuilder(String kind) {
            this.kind = kind;
        }

        public TrackBuilder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public void report() {
            Map<String, Object> fields = new HashMap<>(values);
            fields.put("module", module);
            fields.put("type", type);
            BabelLogger.log(kind, message, fields);
        }
    }
}
