package com.meituan.msi.util;

import com.sankuai.meituan.retrofit2.raw.RawCall;

/** MSI's network setup: the call factory and network-quality source that its network APIs use. */
public final class k {
    public static RawCall.Factory callFactory;
    public static com.meituan.msi.api.network.a networkStats;

    private k() {
    }

    public static void a(RawCall.Factory factory, com.meituan.msi.api.network.a stats) {
        callFactory = factory;
        networkStats = stats;
    }
}
