/*
 * Maps each DNSResolverCDNType constant of NativeConfigParams to a fixed case number by ordinal.
 * The numbers run LOCAL 1, TX 2, BD 3, JS 4, AL 5, HW 6 and KS 7. The table is built once when the
 * class is first initialized, and the number depends on the order below rather than on the
 * ordinal.
 */
package com.meituan.cronet.nativec;

import com.meituan.robust.ChangeQuickRedirect;

// Switch case indexes for NativeConfigParams.DNSResolverCDNType constants.
public final class DnsCdnTypeMapping {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized from values(), so every current constant has a slot; a constant not listed below keeps
     * 0, which matches none of the numbers 1 to 7.
     */
    public static final int[] $SwitchMap$com$meituan$cronet$nativec$NativeConfigParams$DNSResolverCDNType = new int[NativeConfigParams.DNSResolverCDNType.values().length];

    static {
        // Each constant has its own try block, so a NoSuchFieldError for one leaves just that slot
        // at 0 and lets the remaining six assignments run.
        try {
            $SwitchMap$com$meituan$cronet$nativec$NativeConfigParams$DNSResolverCDNType[NativeConfigParams.DNSResolverCDNType.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$cronet$nativec$NativeConfigParams$DNSResolverCDNType[NativeConfigParams.DNSResolverCDNType.TX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$cronet$nativec$NativeConfigParams$DNSResolverCDNType[NativeConfigParams.DNSResolverCDNType.BD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$cronet$nativec$NativeConfigParams$DNSResolverCDNType[NativeConfigParams.DNSResolverCDNType.JS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$cronet$nativec$NativeConfigParams$DNSResolverCDNType[NativeConfigParams.DNSResolverCDNType.AL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$cronet$nativec$NativeConfigParams$DNSResolverCDNType[NativeConfigParams.DNSResolverCDNType.HW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$meituan$cronet$nativec$NativeConfigParams$DNSResolverCDNType[NativeConfigParams.DNSResolverCDNType.KS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
