package com.meituan.android.mrn.codecache;

/** A JS engine code cache file of a bundle. */
public class CodeCacheEntry {
    public final String path;
    public final long size;

    public CodeCacheEntry(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
