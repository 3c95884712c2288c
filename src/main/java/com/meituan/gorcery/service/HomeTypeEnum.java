package com.meituan.gorcery.service;

/** Which home the app opens at a cold start: the native one, the mini-program one, or not decided yet. */
public enum HomeTypeEnum {
    NATIVE, MMP, INIT
}
