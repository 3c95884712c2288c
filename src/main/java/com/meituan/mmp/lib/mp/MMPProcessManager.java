package com.meituan.mmp.lib.mp;

import android.app.Activity;

import com.meituan.mmp.lib.ContainerController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The mini programs' engines alive in the app, by app id. */
public class MMPProcessManager {
    private static final MMPProcessManager INSTANCE = new MMPProcessManager();
    private final Map<String, EngineInfo> engines = new LinkedHashMap<>();

    public static class EngineInfo {
        public final String appId;
        public final MMPProcess process = MMPProcess.MAIN;
        public boolean downloadOnly;
        public boolean keepAlive;
        ContainerController controller;

        EngineInfo(String appId) {
            this.appId = appId;
        }
    }

    public static MMPProcessManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<EngineInfo> getAliveEngines() {
        return new ArrayList<>(engines.values());
    }

    public void onEngineAttached(ContainerController controller) {
        synchronized (this) {
            EngineInfo info = new EngineInfo(controller.appId);
            info.controller = controller;
            engines.put(controller.appId, info);
        }
        ProcessStateMonitor.notifyChanged(MMPProcess.MAIN);
    }

    public void onEngineDestroyed(String appId) {
        synchronized (this) {
            engines.remove(appId);
        }
        ProcessStateMonitor.notifyChanged(MMPProcess.MAIN);
    }

    /** Ends the engine of {@code appId}: its container closes. */
    public void destroyEngine(String appId) {
        EngineInfo info;
        synchronized (this) {
            info = engines.get(appId);
        }
        if (info != null) {
            Activity activity = info.controller.activity;
            activity.finish();
            onEngineDestroyed(appId);
        }
    }
}
