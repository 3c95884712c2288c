package com.meituan.grocery.homepage.home.api.bean;

/** Where a home module's data came from: the built-in fallback or the display API. */
public enum DataSourceEnum {
    DEFAULT, NETWORK
}
