package com.sankuai.meituan.kernel.net.msi.config;

import com.sankuai.meituan.kernel.net.msi.c;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/** The MSI network kernel's config: the call factory its requests go through and the network-quality source. */
public class a {
    public final RawCall.Factory callFactory;
    public final c networkStats;

    a(RawCall.Factory callFactory, c networkStats) {
        this.callFactory = callFactory;
        this.networkStats = networkStats;
    }

    /** Builds the config: b the call factory, c the network-quality source. */
    public static class a_2 {
        public RawCall.Factory b;
        public c c;

        public a a() {
            return new a(b, c);
        }
    }
}
