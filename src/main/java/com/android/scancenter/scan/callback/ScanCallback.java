package com.android.scancenter.scan.callback;

import androidx.annotation.NonNull;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

/** What a BLE scan reports: started, each device found (or changed), failed, finished with the devices found. */
public interface ScanCallback {
    void onScanStarted(boolean started);

    void onReceivedResult(@NonNull BleDevice device);

    void onDeviceChanged(@NonNull BleDevice device);

    void onScanFailed(Exception exception);

    void onScanFinished(List<BleDevice> devices);
}
