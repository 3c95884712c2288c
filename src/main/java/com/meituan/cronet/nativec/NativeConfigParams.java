package com.meituan.cronet.nativec;

/** The configuration the Cronet network stack is started with. */
public class NativeConfigParams {

    /** Where DNS answers come from: the device, or one of the HTTP-DNS providers. */
    public enum DNSResolverCDNType {
        LOCAL, TX, BD, JS, AL, HW, KS
    }
}
