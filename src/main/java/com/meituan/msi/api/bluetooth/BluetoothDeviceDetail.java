/*
 * Holds the details of one scanned device as built from a scan result: name, id and RSSI,
 * advertisData and serviceData values as Base64 text, upper-cased advertised service UUIDs, and
 * the advertised localName. toString prints every field on one line.
 */
package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

@MsiSupport
public class BluetoothDeviceDetail {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String deviceId;
    public int RSSI;
    public String advertisData;
    public List<String> advertisServiceUUIDs;
    public String localName;
    public Map<String, String> serviceData;

    @Override
    public String toString() {
        return "BluetoothDeviceDetail{name='" + this.name + '\'' + ", deviceId='" + this.deviceId + '\'' + ", RSSI=" + this.RSSI + ", advertisData='" + this.advertisData + '\'' + ", advertisServiceUUIDs=" + this.advertisServiceUUIDs + ", localName='" + this.localName + '\'' + ", serviceData=" + this.serviceData + '}';
    }
}
