package com.meituan.msc.modules.engine;

/** Where the runtime a container uses comes from. */
public enum RuntimeSource {
    NEW, KEEP_ALIVE, BASE_PRELOAD, BIZ_PRELOAD, COLD_START
}
