package com.meituan.android.mrn.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * MRN's log: each line goes to the Android log and to the listeners of its tag at or above their
 * level; a new listener first gets the lines already logged, as a log reader reads its buffer.
 */
public final class LogUtils {
    private static final LogUtils INSTANCE = new LogUtils();
    private static final String LEVELS = "VDIWEF";
    private final List<String[]> lines = new ArrayList<>();
    private final List<Object[]> listeners = new ArrayList<>();

    public interface LogListener {
        void onLog(String line);
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String level, String message) {
        Log.println(Log.VERBOSE + Math.max(0, LEVELS.indexOf(level)), tag, message);
        List<Object[]> targets;
        synchronized (this) {
            lines.add(new String[]{tag, level, message});
            targets = new ArrayList<>(listeners);
        }
        for (Object[] listener : targets) {
            deliver(listener, tag, level, message);
        }
    }

    public void registerLogListener(String tag, String level, LogListener listener) {
        Object[] entry = {tag, level, listener};
        List<String[]> past;
        synchronized (this) {
            listeners.add(entry);
            past = new ArrayList<>(lines);
        }
        for (String[] line : past) {
            deliver(entry, line[0], line[1], line[2]);
        }
    }

    public synchronized void unregisterLogListener(LogListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i)[2] == listener) {
                listeners.remove(i);
            }
        }
    }

    private static void deliver(Object[] listener, String tag, String level, String message) {
        if (listener[0].equals(tag) && LEVELS.indexOf(level) >= LEVELS.indexOf((String) listener[1])) {
            ((LogListener) listener[2]).onLog(level + "/" + tag + ": " + message);
        }
    }
}
