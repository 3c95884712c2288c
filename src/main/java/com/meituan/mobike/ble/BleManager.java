package com.meituan.mobike.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.android.scancenter.scan.ScanCenter;
import com.android.scancenter.scan.data.BleDevice;
import com.meituan.android.privacy.interfaces.BluetoothManagerProxy;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.mobike.ble.bluetooth.BleBluetooth;
import com.meituan.mobike.ble.callback.BleGattCallback;
import com.meituan.mobike.ble.callback.BleMtuChangedCallback;
import com.meituan.mobike.ble.callback.BleNotifyCallback;
import com.meituan.mobike.ble.callback.BleRssiCallback;
import com.meituan.mobike.ble.callback.BleWriteCallback;
import com.meituan.mobike.ble.exception.BleException;
import com.meituan.mobike.ble.exception.CharacteristicPropertyNotSupport;
import com.meituan.mobike.ble.exception.NoCharacteristicException;
import com.meituan.mobike.ble.exception.NoServiceException;
import com.meituan.mobike.ble.utils.BleLruHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's BLE central on {@code android.bluetooth}: the adapter and manager (as privacy wrappers), the
 * scan center, and the connected devices by MAC address with their GATT operations.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public final ScanCenter scanCenter = new ScanCenter();
    private final BleLruHashMap<String, BleBluetooth> connected = new BleLruHashMap<>(7);
    private Context context;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String sceneToken) {
        this.context = context.getApplicationContext();
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    private BluetoothManager manager() {
        return context == null ? null : (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = manager();
        return manager == null ? null : manager.getAdapter();
    }

    public MtBluetoothAdapter getBluetoothAdapter(String sceneToken) {
        BluetoothAdapter adapter = adapter();
        return adapter == null ? null : new MtBluetoothAdapter(adapter);
    }

    public BluetoothManagerProxy getBluetoothManager(String sceneToken) {
        BluetoothManager manager = manager();
        return manager == null ? null : new BluetoothManagerProxy(manager);
    }

    /** The adapter's state ({@link BluetoothAdapter#STATE_ON} ...), 0 when it is missing or off. */
    public int getBluetoothState(String sceneToken) {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled() ? adapter.getState() : 0;
    }

    public boolean isScanning(String containerId) {
        return scanCenter.getScanner().isScanning(containerId);
    }

    public void stopScan(String containerId) {
        scanCenter.getScanner().stopScan(containerId);
    }

    public void connect(String deviceId, String sceneToken, BleGattCallback callback, long timeoutMillis) {
        BleDevice device = new BleDevice(adapter().getRemoteDevice(deviceId), 0, null, System.nanoTime());
        new BleBluetooth(device).connect(context, callback, timeoutMillis);
    }

    public synchronized void addBleBluetooth(BleBluetooth bleBluetooth) {
        connected.put(bleBluetooth.bleDevice.getMac(), bleBluetooth);
    }

    public synchronized void removeBleBluetooth(BleBluetooth bleBluetooth) {
        if (connected.get(bleBluetooth.bleDevice.getMac()) == bleBluetooth) {
            connected.remove(bleBluetooth.bleDevice.getMac());
        }
    }

    public synchronized List<BleDevice> getAllConnectedDevices() {
        List<BleDevice> devices = new ArrayList<>();
        for (BleBluetooth bleBluetooth : connected.values()) {
            devices.add(bleBluetooth.bleDevice);
        }
        return devices;
    }

    public synchronized BleBluetooth getConnectedBleBluetooth(String deviceId) {
        return deviceId == null ? null : connected.get(deviceId.toUpperCase());
    }

    public boolean isConnected(String deviceId) {
        return getConnectedBleBluetooth(deviceId) != null;
    }

    public BleDevice getBleDevice(String deviceId) {
        BleBluetooth bleBluetooth = getConnectedBleBluetooth(deviceId);
        return bleBluetooth == null ? null : bleBluetooth.bleDevice;
    }

    public BleBluetooth getBleBluetooth(BleDevice device) {
        return device == null ? null : getConnectedBleBluetooth(device.getMac());
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice device) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        return bleBluetooth == null || bleBluetooth.getBluetoothGatt() == null ? null : bleBluetooth.getBluetoothGatt().getServices();
    }

    public void disconnect(String deviceId) {
        BleBluetooth bleBluetooth = getConnectedBleBluetooth(deviceId);
        if (bleBluetooth != null) {
            bleBluetooth.disconnect();
        }
    }

    public void readRssi(BleDevice device, BleRssiCallback callback) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        if (bleBluetooth == null) {
            callback.onRssiFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        bleBluetooth.addRssiCallback(callback);
        if (!bleBluetooth.getBluetoothGatt().readRemoteRssi()) {
            bleBluetooth.removeRssiCallback();
            callback.onRssiFailure(new BleException(BleException.ERROR_CODE_GATT, "readRemoteRssi failed"));
        }
    }

    public void removeRssiCallback(BleDevice device) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        if (bleBluetooth != null) {
            bleBluetooth.removeRssiCallback();
        }
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        if (bleBluetooth == null) {
            callback.onSetMtuFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        bleBluetooth.setMtuChangedCallback(callback);
        if (!bleBluetooth.getBluetoothGatt().requestMtu(mtu)) {
            bleBluetooth.setMtuChangedCallback(null);
            callback.onSetMtuFailure(new BleException(BleException.ERROR_CODE_GATT, "requestMtu failed"));
        }
    }

    public void removeMtuChangedCallback(BleDevice device) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        if (bleBluetooth != null) {
            bleBluetooth.setMtuChangedCallback(null);
        }
    }

    /** Turns the notifications of a characteristic on or off (its changes then come to the connection's callbacks). */
    public void notifyCharacteristic(BleDevice device, String serviceId, String characteristicId, boolean useDescriptor,
                                     Boolean enable, BleNotifyCallback callback) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        BluetoothGattCharacteristic characteristic;
        try {
            characteristic = find(bleBluetooth, serviceId, characteristicId,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE);
        } catch (BleException e) {
            callback.onNotifyFailure(e);
            return;
        }
        BluetoothGatt gatt = bleBluetooth.getBluetoothGatt();
        boolean on = enable != null && enable;
        if (!gatt.setCharacteristicNotification(characteristic, on)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "setCharacteristicNotification failed"));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(!on ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    : (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            if (!gatt.writeDescriptor(descriptor)) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "writeDescriptor failed"));
                return;
            }
        }
        callback.onNotifySuccess();
    }

    public void removeNotifyCallback(BleDevice device, String characteristicId) {
        // a notify request answers once: nothing stays registered
    }

    public void write(BleDevice device, String serviceId, String characteristicId, byte[] value, boolean split,
                      BleWriteCallback callback) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        try {
            BluetoothGattCharacteristic characteristic = find(bleBluetooth, serviceId, characteristicId,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
            bleBluetooth.write(characteristic, value, split, callback);
        } catch (BleException e) {
            callback.onWriteFailure(e);
        }
    }

    /** The connected device's characteristic that has one of {@code properties}. */
    private static BluetoothGattCharacteristic find(BleBluetooth bleBluetooth, String serviceId, String characteristicId,
                                                    int properties) throws BleException {
        if (bleBluetooth == null || bleBluetooth.getBluetoothGatt() == null) {
            throw new BleException(BleException.ERROR_CODE_OTHER, "not connected");
        }
        UUID serviceUuid = uuid(serviceId);
        BluetoothGattService service = serviceUuid == null ? null : bleBluetooth.getBluetoothGatt().getService(serviceUuid);
        if (service == null) {
            throw new NoServiceException();
        }
        UUID characteristicUuid = uuid(characteristicId);
        BluetoothGattCharacteristic characteristic = characteristicUuid == null ? null : service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            throw new NoCharacteristicException();
        }
        if ((characteristic.getProperties() & properties) == 0) {
            throw new CharacteristicPropertyNotSupport();
        }
        return characteristic;
    }

    /** The UUID {@code id} names, or null when it is not a UUID (then nothing has it). */
    private static UUID uuid(String id) {
        try {
            return UUID.fromString(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
