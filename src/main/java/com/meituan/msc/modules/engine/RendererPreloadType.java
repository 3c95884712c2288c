package com.meituan.msc.modules.engine;

/** How far a renderer is prepared before its page opens. */
public enum RendererPreloadType {
    PRE_CREATE, PRELOAD_BASE, PRELOAD_BUSINESS, PRELOAD_PAGE
}
