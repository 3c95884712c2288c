package com.meituan.mmp.lib.mp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when what runs in an MMP process changes. */
public class ProcessStateMonitor {
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onProcessStateChanged(MMPProcess process);
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    static void notifyChanged(MMPProcess process) {
        for (Listener listener : LISTENERS) {
            listener.onProcessStateChanged(process);
        }
    }
}
