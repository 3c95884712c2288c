package com.sankuai.meituan.android.knb.util;

import com.sankuai.meituan.android.knb.KNBConfigEntity;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/** The debug switches for the scripts KNB injects into pages: VConsole, and each debug JS by its id. */
public class JsInjector {
    private static final JsInjector INSTANCE = new JsInjector();

    private volatile boolean vConsole;
    private volatile boolean jsInject;
    private final Set<String> injectIds = new CopyOnWriteArraySet<>();
    private final List<KNBConfigEntity.DebugJsInject> debugList = new CopyOnWriteArrayList<>();

    public static JsInjector getInstance() {
        return INSTANCE;
    }

    public boolean enableVConsole() {
        return vConsole;
    }

    public void setVConsoleable(boolean enable) {
        vConsole = enable;
    }

    public boolean enableJsInject() {
        return jsInject;
    }

    public void setJsInjectable(boolean enable) {
        jsInject = enable;
    }

    /** The debug scripts that may be switched on. */
    public List<KNBConfigEntity.DebugJsInject> getDebugList() {
        return debugList;
    }

    public boolean enableInject(String labelId) {
        return injectIds.contains(labelId);
    }

    public void addInjectId(String labelId) {
        injectIds.add(labelId);
    }

    public void removeInjectId(String labelId) {
        injectIds.remove(labelId);
    }
}
