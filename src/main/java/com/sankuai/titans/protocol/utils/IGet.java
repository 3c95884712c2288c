package com.sankuai.titans.protocol.utils;

/** A value got when asked. */
public interface IGet<T> {
    T get();
}
