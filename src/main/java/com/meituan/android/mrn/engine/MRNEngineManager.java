package com.meituan.android.mrn.engine;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The running engines, by id; a page gets a pooled engine of its business, else a new one. */
public class MRNEngineManager {
    private static final MRNEngineManager INSTANCE = new MRNEngineManager();
    private final Map<String, MRNEngine> engines = new LinkedHashMap<>();
    private int nextId = 1;

    public static MRNEngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized MRNEngine obtainEngine(String biz, List<ReactPackage> packages) {
        for (Iterator<MRNEngine> it = MRNEnginePool.getInstance().getPool().iterator(); it.hasNext(); ) {
            MRNEngine engine = it.next();
            if (engine.biz.equals(biz)) {
                it.remove();
                engine.engineType = MRNEngine.TYPE_REUSED;
                return engine;
            }
        }
        MRNEngine engine = new MRNEngine(String.valueOf(nextId++), biz, packages);
        engines.put(engine.engineId, engine);
        return engine;
    }

    public synchronized Collection<MRNEngine> getEngines() {
        return new ArrayList<>(engines.values());
    }

    public synchronized MRNEngine getEngineById(String engineId) {
        return engines.get(engineId);
    }

    /** The latest engine of the business {@code biz}. */
    public synchronized MRNEngine getEngine(String biz) {
        MRNEngine found = null;
        for (MRNEngine engine : engines.values()) {
            if (engine.biz.equals(biz)) {
                found = engine;
            }
        }
        return found;
    }

    synchronized void remove(MRNEngine engine) {
        engines.remove(engine.engineId);
    }
}
