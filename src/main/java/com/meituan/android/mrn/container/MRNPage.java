package com.meituan.android.mrn.container;

/** A page that an engine shows, by its container id. */
public interface MRNPage {
    int getContainerId();
}
