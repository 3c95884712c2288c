package com.meituan.android.neohybrid.neo.pool;

/**
 * The pool of Neo pages made ahead of use; here only its pool types, which {@link NeoPoolTypeMapping} maps.
 */
public class NeoPoolManager {

    public enum NeoPoolType {
        NORMAL, NSR, PRELOAD
    }
}
