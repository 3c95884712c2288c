package com.meituan.android.mrn.engine;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Engines no page uses any more, kept to be reused by the next page of the same business. */
public class MRNEnginePool {
    private static final MRNEnginePool INSTANCE = new MRNEnginePool();
    private final Queue<MRNEngine> pool = new ConcurrentLinkedQueue<>();

    public static MRNEnginePool getInstance() {
        return INSTANCE;
    }

    public Queue<MRNEngine> getPool() {
        return pool;
    }
}
