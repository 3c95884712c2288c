package com.meituan.android.paybase.common.analyse.cat;

import com.meituan.android.common.babel.BabelLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay SDK's CAT reports: a command and its code or message, handed to the log reporter.
 */
public class CatAnalyse {

    public static void report(String command, int code) {
        report(command, String.valueOf(code));
    }

    public static void report(String command, String message) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("code", message);
        BabelLogger.log("pay_cat", command, fields);
    }

    /** One call of the command with its result code, for the command's success rate. */
    public static void logRate(String command, int code) {
        report(command, code);
    }

    public static void report(String command, Map<String, Object> lab, Map<String, String> extra, String source) {
        logEvent(command, lab, extra, source);
    }

    public static void log(String command, String message) {
        report(command, message);
    }

    /** An event with its fields, reported by the named class. */
    public static void logEvent(String command, Map<String, Object> lab, Map<String, String> extra, String source) {
        Map<String, Object> fields = lab == null ? new HashMap<String, Object>() : new HashMap<>(lab);
        fields.put("source", source);
        BabelLogger.log("pay_cat", command, fields);
    }
}
