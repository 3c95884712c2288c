// Stand-in for Dianping's Logan network log (NetworkLogger, obfuscated `c`): keeps the last lines in memory, uploads nothing.
package com.dianping.networklog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class NetworkLogger {

    private static final int MAX_RECORDS = 200;
    private static final LinkedList<String> RECORDS = new LinkedList<>();

    public static void log(String text, int type) {
        log(text, type, null);
    }

    /** Writes one line of the given type with its tags. */
    public static void log(String text, int type, String[] tags) {
        String line = type + " " + (tags == null ? "[]" : Arrays.toString(tags)) + " " + text;
        synchronized (RECORDS) {
            RECORDS.add(line);
            if (RECORDS.size() > MAX_RECORDS) {
                RECORDS.removeFirst();
            }
        }
    }

    /** The last lines written, oldest first, as "type [tags] text". */
    public static List<String> records() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
