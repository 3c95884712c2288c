package com.meituan.android.common.dfingerprint.dfpid;

import java.net.NetworkInterface;

public class NetworkInfo {
    /** The hardware address of the Wi-Fi Direct interface, or "". */
    public static String getP2pMacAddress() throws Exception {
        NetworkInterface p2p = NetworkInterface.getByName("p2p0");
        byte[] mac = p2p == null ? null : p2p.getHardwareAddress();
        if (mac == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
