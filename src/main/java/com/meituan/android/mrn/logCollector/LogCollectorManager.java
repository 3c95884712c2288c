package com.meituan.android.mrn.logCollector;

import android.app.Activity;

import com.meituan.android.mrn.common.AppContextProvider;
import com.meituan.android.mrn.utils.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects MRN log lines (by tag and level, see {@link LogCollectorConfig}) between start and stop,
 * leaving out what comes while paused; stop writes them to a file in the app's cache folder.
 */
public class LogCollectorManager {
    public static final LogCollectorManager collector = new LogCollectorManager();

    public volatile boolean started;
    public volatile boolean active;
    public File outputFile;
    private final List<String> collected = new ArrayList<>();
    private final List<LogUtils.LogListener> listeners = new ArrayList<>();

    public synchronized void start(Activity activity, Map<String, Map<String, String>> config) {
        if (started) {
            return;
        }
        collected.clear();
        outputFile = null;
        started = true;
        active = true;
        Map<String, Map<String, String>> sources = config != null ? config : LogCollectorConfig.getConfig();
        for (Map.Entry<String, Map<String, String>> source : sources.entrySet()) {
            LogUtils.LogListener listener = new LogUtils.LogListener() {
                @Override
                public void onLog(String line) {
                    synchronized (LogCollectorManager.this) {
                        if (active) {
                            collected.add(line);
                        }
                    }
                }
            };
            listeners.add(listener);
            String level = source.getValue() == null ? null : source.getValue().get("level");
            LogUtils.getInstance().registerLogListener(source.getKey(), level != null ? level : "V", listener);
        }
    }

    public synchronized void pause() {
        active = false;
    }

    public synchronized void resume() {
        active = started;
    }

    public synchronized void stop() throws IOException {
        if (!started) {
            return;
        }
        started = false;
        active = false;
        for (LogUtils.LogListener listener : listeners) {
            LogUtils.getInstance().unregisterLogListener(listener);
        }
        listeners.clear();
        outputFile = new File(AppContextProvider.getContext().getCacheDir(), "mrn_log_" + System.currentTimeMillis() + ".log");
        Writer out = new FileWriter(outputFile);
        try {
            for (String line : collected) {
                out.write(line + "\n");
            }
        } finally {
            out.close();
        }
    }
}
