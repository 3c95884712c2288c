// Stand-in for Meituan's Babel log reporter (BabelLogger, also called as Babel and obfuscated `a`): keeps the last records in memory, uploads nothing.
package com.meituan.android.common.babel;

import com.meituan.android.common.kitefly.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BabelLogger {

    private static final int MAX_RECORDS = 200;
    private static final LinkedList<String> RECORDS = new LinkedList<>();

    /** Reports one record of the given type with its description and fields. */
    public static void log(String type, String details, Map<String, Object> optional) {
        record(type + " " + details + " " + optional);
    }

    public static void log(Log log) {
        record(log.toString());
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
