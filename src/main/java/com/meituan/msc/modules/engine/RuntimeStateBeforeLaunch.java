package com.meituan.msc.modules.engine;

/** The state a runtime was in when its mini program launched. */
public enum RuntimeStateBeforeLaunch {
    NEW, KEEP_ALIVE, BASE_PRELOAD, BASE_PRELOADING, BIZ_PRELOADING_FROM_NEW, BIZ_PRELOADING_FROM_BASE,
    BIZ_PRELOAD_FROM_BASE, BIZ_PRELOAD_FROM_NEW
}
