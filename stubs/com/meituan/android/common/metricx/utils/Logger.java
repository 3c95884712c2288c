// Stand-in for Meituan Metricx's logger (metricx.utils.Logger): keeps the last lines in memory.
package com.meituan.android.common.metricx.utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Logger {

    private static final int MAX_RECORDS = 200;
    private static final Logger INSTANCE = new Logger();

    private final LinkedList<String> records = new LinkedList<>();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        synchronized (records) {
            records.add(message);
            if (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        }
    }

    /** The last lines, oldest first. */
    public List<String> records() {
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }
}
