package com.meituan.android.cipstorage;

/** Options of the CIPS SDK's start; the defaults serve. */
public class CIPStorageConfig {
}
