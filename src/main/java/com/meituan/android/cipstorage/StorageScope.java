package com.meituan.android.cipstorage;

/** Where a CIPS value lives: on disk or in memory, shared or per signed-in user. */
public enum StorageScope {
    DEFAULT, STORAGE_SHARED, STORAGE_USER, MEMORY_SHARED, MEMORY_USER
}
