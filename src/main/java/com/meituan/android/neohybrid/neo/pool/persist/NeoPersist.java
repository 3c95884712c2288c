package com.meituan.android.neohybrid.neo.pool.persist;

/**
 * A Neo page kept rendered; here only its render states, which {@link RenderStatusMapping} maps.
 */
public class NeoPersist {

    public enum RenderStatus {
        READY, SUCC, FETCHED, FAIL
    }
}
