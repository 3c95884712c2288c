// Stand-in for Meituan's Sniffer business-health reporter (SnifferReporter, obfuscated `h`): keeps the last records in memory, uploads nothing.
package com.meituan.android.common.sniffer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SnifferReporter {

    private static final int MAX_RECORDS = 200;
    private static final LinkedList<String> RECORDS = new LinkedList<>();

    /** A business step that went as it should. */
    public static void reportNormal(String business, String module, String type) {
        record("normal " + business + " " + module + " " + type);
    }

    /** A business step that went wrong, with what and why. */
    public static void reportAbnormal(String business, String module, String type, String describe, String log) {
        record("abnormal " + business + " " + module + " " + type + " " + describe + " " + log);
    }

    private static void record(String line) {
        synchronized (RECORDS) {
            RECORDS.add(line);
            if (RECORDS.size() > MAX_RECORDS) {
                RECORDS.removeFirst();
            }
        }
    }

    /** The last records, oldest first. */
    public static List<String> records() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
