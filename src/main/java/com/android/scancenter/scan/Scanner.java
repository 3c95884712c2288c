package com.android.scancenter.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.android.scancenter.scan.callback.ScanCallback;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.exception.BleOtherException;
import com.android.scancenter.scan.setting.ScanSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs BLE scans on the system's LE scanner, one per container: reports each device found (once unless
 * duplicates are allowed), and the devices found when the scan stops (by the container, or after its period).
 */
public class Scanner {
    private final Map<String, Scan> scans = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final class Scan extends android.bluetooth.le.ScanCallback implements Runnable {
        final ScanSetting setting;
        final ScanCallback callback;
        final Map<String, BleDevice> found = new LinkedHashMap<>();
        BluetoothLeScanner leScanner;

        Scan(ScanSetting setting, ScanCallback callback) {
            this.setting = setting;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                    record != null ? record.getBytes() : null, result.getTimestampNanos());
            device.serviceUuids = record != null ? record.getServiceUuids() : null;
            boolean seen = found.put(device.getMac(), device) != null;
            if (!seen || !setting.duplicateFilter.filterDuplicates) {
                callback.onReceivedResult(device);
            } else {
                callback.onDeviceChanged(device);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scans.remove(setting.containerId);
            handler.removeCallbacks(this);
            callback.onScanFailed(new BleOtherException("scan failed: " + errorCode));
        }

        /** The scan period is over. */
        @Override
        public void run() {
            stopScan(setting.containerId);
        }
    }

    public synchronized void startScan(ScanSetting setting, String sceneToken, ScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (leScanner == null) {
            callback.onScanFailed(new BleOtherException("bluetooth is off"));
            return;
        }
        stopScan(setting.containerId);
        List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : setting.filter.serviceUuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(setting.powerLevel == 2
                ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_BALANCED).build();
        Scan scan = new Scan(setting, callback);
        scan.leScanner = leScanner;
        scans.put(setting.containerId, scan);
        callback.onScanStarted(true);
        leScanner.startScan(filters, settings, scan);
        handler.postDelayed(scan, setting.filter.scanPeriod);
    }

    public synchronized boolean isScanning(String containerId) {
        return scans.containsKey(containerId);
    }

    /** Stops the container's scan, which then reports the devices it found. */
    public synchronized void stopScan(String containerId) {
        Scan scan = scans.remove(containerId);
        if (scan == null) {
            return;
        }
        handler.removeCallbacks(scan);
        scan.leScanner.stopScan(scan);
        scan.callback.onScanFinished(new ArrayList<>(scan.found.values()));
    }
}
