/*
 * Handles the scan callbacks for one device discovery request. Start, finish and failure answer
 * through the request's MsiContext and add or remove its containerId in the API's set of
 * discovering containers. Each scan result is turned into a BluetoothDeviceDetail and cached per
 * deviceId. It is then either reported at once or batched until discoveryParam.interval
 * milliseconds have passed. lastReportTime and pendingDevices carry that batching state from one
 * result to the next.
 */
package com.meituan.msi.api.bluetooth;

import android.os.ParcelUuid;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import android.util.Base64;

import com.android.scancenter.scan.callback.ScanCallback;
import com.android.scancenter.scan.data.BleDevice;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.constants.ErrorTips;
import com.meituan.msi.util.bluetooth.BleScanRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BluetoothApiClosure2 implements ScanCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time of the last batched report, taken from SystemClock.elapsedRealtime so that wall-clock
     * changes don't affect the interval.
     */
    public long lastReportTime;
    /**
     * Devices seen since the last report while an interval is set; they are cleared after each
     * flush.
     */
    public final ArrayList<BluetoothDeviceDetail> pendingDevices;
    public final DevicesDiscoveryParam discoveryParam;
    public final MsiContext msiContext;
    public final BluetoothApi bluetoothApi;

    public BluetoothApiClosure2(BluetoothApi bluetoothApi, DevicesDiscoveryParam devicesDiscoveryParam, MsiContext msiContext) {
        this.bluetoothApi = bluetoothApi;
        this.discoveryParam = devicesDiscoveryParam;
        this.msiContext = msiContext;
        this.pendingDevices = new ArrayList();
        // The batching window starts when the callback is created, not when the scan actually
        // starts.
        this.lastReportTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onScanFinished(List<BleDevice> list) {
        Object[] objArr = new Object[]{list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "663e648437d4ed19b9de2dfd0f7aa7a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "663e648437d4ed19b9de2dfd0f7aa7a4");
        } else {
            // A null or empty final list is reported as BLUETOOTH_NO_DEVICE. In every case the
            // container then stops counting as discovering.
            if (list == null || list.isEmpty()) {
                BluetoothApi.sendErrorFrom(this.bluetoothApi, this.msiContext, ErrorTips.BLUETOOTH_NO_DEVICE);
            }
            BluetoothApi.getDiscoveringContainers(this.bluetoothApi).remove(this.msiContext.getRequest().containerId);
        }
    }

    @Override
    public final void onScanStarted(boolean z) {
        // The flag is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        Object[] objArr = new Object[]{Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eafc36ac46c7bf3c94f40a267cd19425", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eafc36ac46c7bf3c94f40a267cd19425");
        } else if (z) {
            this.msiContext.onSuccess(this.bluetoothApi.defaultResult);
            BluetoothApi.getDiscoveringContainers(this.bluetoothApi).add(this.msiContext.getRequest().containerId);
        }
    }

    @Override
    public final void onScanFailed(Exception exception) {
        Object[] objArr = new Object[]{exception};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3589919410ef63ac9cf680cf6523880d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3589919410ef63ac9cf680cf6523880d");
            return;
        }
        // Any failure is reported as BLUETOOTH_SYSTEM_ERROR, and the container is dropped from the
        // discovering set so its state doesn't stay stale.
        BluetoothApi.sendErrorFrom(this.bluetoothApi, this.msiContext, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
        BluetoothApi.getDiscoveringContainers(this.bluetoothApi).remove(this.msiContext.getRequest().containerId);
    }

    @Override
    public final void onDeviceChanged(@NonNull BleDevice bleDevice) {
    }

    @Override
    public final void onReceivedResult(@NonNull BleDevice bleDevice) {
        BluetoothDeviceDetail bluetoothDeviceDetail;
        Object[] objArr = new Object[]{bleDevice};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb7c90e4fbde16dbeb105f64318dcc62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb7c90e4fbde16dbeb105f64318dcc62");
            return;
        }
        BluetoothLogger.log("onReceivedResult", "NAME =" + bleDevice.getName() + " onReceivedResult ble = " + bleDevice);
        BluetoothDeviceDetail bluetoothDeviceDetail2 = new BluetoothDeviceDetail();
        bluetoothDeviceDetail2.deviceId = bleDevice.getDeviceId();
        bluetoothDeviceDetail2.name = bleDevice.getName();
        bluetoothDeviceDetail2.RSSI = bleDevice.rssi;
        bluetoothDeviceDetail2.advertisServiceUUIDs = new ArrayList();
        // When the raw scan record cannot be parsed and this returns null, the device is neither
        // cached nor reported.
        BleScanRecord scanRecord = BleScanRecord.parseFromBytes(bleDevice.scanRecord);
        if (scanRecord != null) {
            SparseArrayCompat sparseArrayCompat = scanRecord.manufacturerSpecificData;
            if (sparseArrayCompat != null && sparseArrayCompat.size() > 0) {
                // SparseArrayCompat keeps its keys in ascending order, so when several
                // manufacturer entries are present only the one with the highest id is used.
                int keyAt = sparseArrayCompat.keyAt(sparseArrayCompat.size() - 1);
                byte[] bArr = (byte[]) sparseArrayCompat.get(keyAt);
                if (bArr != null) {
                    // the last manufacturer data entry, prefixed with its two-byte id in little-endian order
                    byte[] bArr2 = new byte[(bArr.length + 2)];
                    System.arraycopy(bArr, 0, bArr2, 2, bArr.length);
                    // Example: keyAt 0x0102 gives bArr2[0] = 0x02 and bArr2[1] = 0x01, followed by
                    // the payload bytes.
                    bArr2[0] = (byte) ((keyAt) & 255);
                    bArr2[1] = (byte) ((keyAt >> 8) & 255);
                    // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
                    bluetoothDeviceDetail2.advertisData = new String(Base64.encode(bArr2, 2));
                }
            }
            if (scanRecord.serviceUuids != null) {
                for (ParcelUuid uuid : scanRecord.serviceUuids) {
                    // UUIDs are upper-cased so callers can compare them without regard to case.
                    bluetoothDeviceDetail2.advertisServiceUUIDs.add(uuid.getUuid().toString().toUpperCase());
                }
            }
            bluetoothDeviceDetail2.localName = scanRecord.deviceName;
            bluetoothDeviceDetail2.serviceData = new HashMap();
            for (Map.Entry entry : scanRecord.serviceData.entrySet()) {
                // Service data keys are upper-cased UUID strings, and each value is Base64 text
                // without line breaks.
                bluetoothDeviceDetail2.serviceData.put(((ParcelUuid) entry.getKey()).getUuid().toString().toUpperCase(), new String(Base64.encode((byte[]) entry.getValue(), 2)));
            }
            // Only the first detail seen for each deviceId is cached, and later sightings don't
            // replace it. A null id is never cached.
            if (!(bleDevice.getDeviceId() == null || BluetoothApi.getDeviceDetails(this.bluetoothApi).containsKey(bleDevice.getDeviceId()))) {
                BluetoothApi.getDeviceDetails(this.bluetoothApi).put(bleDevice.getDeviceId(), bluetoothDeviceDetail2);
            }
            BluetoothDevices bluetoothDevices = new BluetoothDevices();
            bluetoothDevices.devices = new ArrayList();
            // With interval 0, each device is reported on its own as a one-element list. It is
            // dropped silently if no discovery module is set.
            if (this.discoveryParam.interval == 0) {
                bluetoothDevices.devices.add(bluetoothDeviceDetail2);
                if (BluetoothApi.getDiscoveryModule(this.bluetoothApi) != null) {
                    BluetoothLogger.log("BLUETOOTH API", "onReceivedResult " + bluetoothDeviceDetail2.toString());
                    BluetoothApi.getDiscoveryModule(this.bluetoothApi).onDeviceFound(bluetoothDevices);
                    return;
                }
                return;
            } else if (SystemClock.elapsedRealtime() - this.lastReportTime > ((long) this.discoveryParam.interval)) {
                bluetoothDeviceDetail = bluetoothDeviceDetail2;
                this.lastReportTime = SystemClock.elapsedRealtime();
                bluetoothDevices.devices.addAll(this.pendingDevices);
                bluetoothDevices.devices.add(bluetoothDeviceDetail);
                if (BluetoothApi.getDiscoveryModule(this.bluetoothApi) != null) {
                    BluetoothApi.getDiscoveryModule(this.bluetoothApi).onDeviceFound(bluetoothDevices);
                }
                this.pendingDevices.clear();
                return;
            } else {
                bluetoothDeviceDetail = bluetoothDeviceDetail2;
                // Within this class, buffered devices go out only when a later result arrives
                // after the interval has passed.
                this.pendingDevices.add(bluetoothDeviceDetail);
                return;
            }
        }
    }
}
