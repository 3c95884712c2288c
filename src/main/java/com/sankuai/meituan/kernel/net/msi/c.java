package com.sankuai.meituan.kernel.net.msi;

/** The network quality that the MSI network kernel reads: a HTTP RTT, b TCP RTT, c throughput. */
public interface c {
    double a();

    double b();

    double c();
}
