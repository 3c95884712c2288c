package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

/** The answer of getLocalIPAddress: the Wi-Fi IPv4 address and its netmask (absent without Wi-Fi). */
@MsiSupport
public class GetLocalIPAddressResponse {
    public String localip;
    public String netmask;
}
