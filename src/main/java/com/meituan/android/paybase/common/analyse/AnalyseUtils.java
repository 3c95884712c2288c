package com.meituan.android.paybase.common.analyse;

import com.meituan.android.common.babel.BabelLogger;
import com.meituan.android.common.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's analytics: events go to the analytics channel "pay", errors and exceptions to the log reporter.
 */
public class AnalyseUtils {

    public static final String CHANNEL = "pay";

    public enum EventType {
        VIEW, CLICK
    }

    /** Event fields, read from {@link #params}. */
    public static class Builder {
        public final HashMap<String, Object> params = new HashMap<>();

        public Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder add(String key, Object value) {
            return put(key, value);
        }
    }

    /** Event fields, read from {@link #map}. */
    public static class MapBuilder {
        public final HashMap<String, Object> map = new HashMap<>();

        public MapBuilder add(String key, Object value) {
            map.put(key, value);
            return this;
        }
    }

    /** The fields every cashier event carries, read from {@link #params}. */
    public static class CommonParamsBuilder {
        public final HashMap<String, Object> params = new HashMap<>();

        public CommonParamsBuilder withDefaults() {
            params.put("nb_platform", "android");
            params.put("nb_app", "youxuan");
            return this;
        }
    }

    public static void logEvent(String bid, Map<String, Object> lab) {
        logEvent(bid, null, lab, EventType.VIEW, -1);
    }

    /** An event of the given type on the bid; {@code index} is the item's position, -1 for none. */
    public static void logEvent(String bid, String name, Map<String, Object> lab, EventType type, int index) {
        Map<String, Object> fields = lab == null ? new HashMap<String, Object>() : new HashMap<>(lab);
        if (name != null) {
            fields.put("name", name);
        }
        if (index >= 0) {
            fields.put("index", index);
        }
        if (type == EventType.CLICK) {
            Statistics.getChannel(CHANNEL).writeModelClick(null, bid, fields, null);
        } else {
            Statistics.getChannel(CHANNEL).writeModelView(null, bid, fields, null);
        }
    }

    public static void logClick(String bid, Map<String, Object> lab) {
        logEvent(bid, null, lab, EventType.CLICK, -1);
    }

    public static void logModuleClick(String bid, Map<String, Object> lab) {
        logClick(bid, lab);
    }

    public static void logException(Exception e) {
        logException(e, null, null);
    }

    public static void logException(Exception e, String scene, Map<String, Object> extra) {
        BabelLogger.log("pay_exception", (scene == null ? "" : scene + " ") + e, extra);
    }

    public static void reportError(String message, String detail, Map<String, Object> extra) {
        BabelLogger.log("pay_error", message + " " + detail, extra);
    }

    /** A line of the pay SDK's log: the class, the step and what happened. */
    public static void logInfo(String tag, String method, String message, String extra) {
        BabelLogger.log("pay_info", tag + "." + method + " " + message + " " + extra, null);
    }

    /** The trade number of the payment under way, sent with its events. */
    public static String tradeNo;

    /** The fields of a lab event, read from {@link #map}. */
    public static class LabBuilder {
        public final HashMap<String, Object> map = new HashMap<>();

        public LabBuilder withDefaults() {
            map.put("trans_id", AnalyseParams.transId == null ? "-999" : AnalyseParams.transId);
            map.put("tradeNo", tradeNo == null ? "-999" : tradeNo);
            return this;
        }
    }

    public static void trackEvent(String cid, String bid, String name, Map<String, Object> lab, EventType type, int index) {
        Map<String, Object> fields = lab == null ? new HashMap<String, Object>() : new HashMap<>(lab);
        fields.put("cid", cid);
        logEvent(bid, name, fields, type, index);
    }
}
