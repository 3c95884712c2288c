package com.meituan.msi.bean;

import com.meituan.msi.annotations.MsiSupport;

/** The answer of an API that returns no data. */
@MsiSupport
public class EmptyResponse {
    public static final EmptyResponse INSTANCE = new EmptyResponse();
}
