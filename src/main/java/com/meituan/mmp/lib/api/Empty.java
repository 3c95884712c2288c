package com.meituan.mmp.lib.api;

/** The param or result of an API that has none. */
public class Empty {
}
