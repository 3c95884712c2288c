/*
 * Answers getLocalIPAddress by scanning network interfaces for the first one that is up and named
 * wlan0. It takes the IPv4 address from that interface and turns its prefix length into a dotted
 * netmask. Non-IPv4 addresses are only logged, and if the interface has several IPv4 addresses the
 * last one overwrites the earlier ones. Success is reported even when no matching interface or
 * address is found. Any exception during the scan is reported as error 500 with the exception
 * message.
 */
package com.meituan.msi.api.network;

import com.meituan.android.paladin.b;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrorInfo;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.log.MsiLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;

public class GetLocalIPAddressAPI implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        b.a(1411009177462525349L);
    }

    @MsiApiMethod(name = "getLocalIPAddress", response = GetLocalIPAddressResponse.class)
    public void getLocalIPAddress(MsiContext msiContext) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{msiContext}, this, changeQuickRedirect2, 2104374946706005416L)) {
            PatchProxy.accessDispatch(new Object[]{msiContext}, this, changeQuickRedirect2, 2104374946706005416L);
            return;
        }
        GetLocalIPAddressResponse getLocalIPAddressResponse = new GetLocalIPAddressResponse();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces, in which
            // case the empty response is still sent as success.
            if (networkInterfaces != null) {
                while (true) {
                    if (!networkInterfaces.hasMoreElements()) {
                        break;
                    }
                    NetworkInterface nextElement = networkInterfaces.nextElement();
                    if (nextElement != null && nextElement.isUp() && "wlan0".equals(nextElement.getName())) {
                        Iterator<InterfaceAddress> it = nextElement.getInterfaceAddresses().iterator();
                        while (it.hasNext()) {
                            InterfaceAddress interfaceAddress = it.next();
                            InetAddress address = interfaceAddress.getAddress();
                            if (address instanceof Inet4Address) {
                                getLocalIPAddressResponse.localip = address.getHostAddress();
                                getLocalIPAddressResponse.netmask = getNetmaskString(interfaceAddress.getNetworkPrefixLength());
                            } else {
                                MsiLog.log("getLocalIPAddress not v4: " + address.getHostAddress());
                            }
                        }
                        // Stops scanning after the first wlan0 interface, whether or not it had
                        // any IPv4 address.
                        break;
                    }
                }
            }
            // Reached with localip and netmask unset when no up wlan0 interface with an IPv4
            // address exists.
            msiContext.success(getLocalIPAddressResponse);
        } catch (Exception e) {
            MsiLog.log("getLocalIPAddress error: " + MsiLog.formatError(e));
            msiContext.error(500, e.getMessage(), new MsiErrorInfo(2, 1));
        }
    }

    private String getNetmaskString(int prefixLength) {
        String str;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(prefixLength)}, this, changeQuickRedirect2, -6395489962912074984L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(prefixLength)}, this, changeQuickRedirect2, -6395489962912074984L);
        } else if (prefixLength < 0 || prefixLength > 32) {
            MsiLog.log("getLocalIPAddress invalid prefix length: " + prefixLength);
            return "255.255.255.255";
        } else {
            if (prefixLength == 0) {
                str = "0.0.0.0";
            } else {
                int i = (-1 << (32 - prefixLength)) & -1;
                // Each octet is masked with 255, so the sign bits brought in by the arithmetic
                // right shift do not affect the output.
                str = ((i >> 24) & 255) + "." + ((i >> 16) & 255) + "." + ((i >> 8) & 255) + "." + (i & 255);
            }
            return str;
        }
    }
}
