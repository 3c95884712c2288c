package com.meituan.android.common.dfingerprint;

/** The ids and business data that the app hands to the fingerprint. */
public interface DFPInfoProvider {
    String getMagicNumber();

    String getPushToken();

    String getChannel();

    String getUUID();

    String source();

    String business();

    String dpid();

    String optional();
}
