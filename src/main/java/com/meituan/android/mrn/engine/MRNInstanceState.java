package com.meituan.android.mrn.engine;

/** Life of an engine: ready for a page, used by pages, or destroyed. */
public enum MRNInstanceState {
    READY, USED, DESTROYED
}
