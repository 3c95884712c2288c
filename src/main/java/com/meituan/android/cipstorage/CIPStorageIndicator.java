package com.meituan.android.cipstorage;

/** Hears CIP storage's metrics (a type of event on a channel and key, with a value) for reporting. */
public abstract class CIPStorageIndicator {

    public abstract void report(String type, String channel, String key, long value);
}
