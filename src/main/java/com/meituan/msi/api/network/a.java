package com.meituan.msi.api.network;

/** The network quality that MSI's network APIs read: a HTTP RTT, b TCP RTT, c throughput (-1 when unknown). */
public interface a {
    double a();

    double b();

    double c();
}
