package com.meituan.mobike.ble.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.scancenter.scan.data.BleDevice;
import com.meituan.mobike.ble.BleManager;
import com.meituan.mobike.ble.callback.BleGattCallback;
import com.meituan.mobike.ble.callback.BleMtuChangedCallback;
import com.meituan.mobike.ble.callback.BleRssiCallback;
import com.meituan.mobike.ble.callback.BleWriteCallback;
import com.meituan.mobike.ble.exception.BleException;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One GATT connection to a device: connects (connected once its services are discovered, failed after
 * the timeout), and carries the RSSI, MTU and packet-by-packet write requests and their answers.
 */
public class BleBluetooth {
    public final BleDevice bleDevice;
    private final List<BleGattCallback> connectCallbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private boolean connected;
    private boolean failed;
    private BleRssiCallback rssiCallback;
    private BleMtuChangedCallback mtuCallback;
    private Write write;

    private final Runnable timeout = () -> fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));

    /** A write in progress: the packets still to write to {@code characteristic}. */
    private static final class Write {
        final BluetoothGattCharacteristic characteristic;
        final ArrayDeque<byte[]> packets;
        final int total;
        final BleWriteCallback callback;

        Write(BluetoothGattCharacteristic characteristic, ArrayDeque<byte[]> packets, BleWriteCallback callback) {
            this.characteristic = characteristic;
            this.packets = packets;
            this.total = packets.size();
            this.callback = callback;
        }
    }

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BluetoothGatt getBluetoothGatt() {
        return gatt;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public void addConnectGattCallback(BleGattCallback callback) {
        connectCallbacks.add(callback);
    }

    public void addRssiCallback(BleRssiCallback callback) {
        rssiCallback = callback;
    }

    public void removeRssiCallback() {
        rssiCallback = null;
    }

    public void setMtuChangedCallback(BleMtuChangedCallback callback) {
        mtuCallback = callback;
    }

    public void connect(Context context, BleGattCallback callback, long timeoutMillis) {
        addConnectGattCallback(callback);
        synchronized (this) {
            failed = false;
        }
        BluetoothDevice device = bleDevice.getDevice();
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            fail(new BleException(BleException.ERROR_CODE_GATT, "connectGatt failed"));
        } else {
            handler.postDelayed(timeout, timeoutMillis);
        }
    }

    /** Closes the connection (asked by the app: no disconnect is reported). */
    public synchronized void disconnect() {
        handler.removeCallbacks(timeout);
        connected = false;
        BleManager.getInstance().removeBleBluetooth(this);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /** Writes {@code value} to {@code characteristic}, in packets of 20 bytes when {@code split}. */
    public void write(BluetoothGattCharacteristic characteristic, byte[] value, boolean split, BleWriteCallback callback) {
        ArrayDeque<byte[]> packets = new ArrayDeque<>();
        int size = split ? 20 : Math.max(value.length, 1);
        for (int start = 0; start < value.length || packets.isEmpty(); start += size) {
            byte[] packet = new byte[Math.min(size, value.length - start)];
            System.arraycopy(value, start, packet, 0, packet.length);
            packets.add(packet);
        }
        write = new Write(characteristic, packets, callback);
        writeNext();
    }

    private void writeNext() {
        Write current = write;
        current.characteristic.setValue(current.packets.peek());
        if (!gatt.writeCharacteristic(current.characteristic)) {
            write = null;
            current.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "writeCharacteristic failed"));
        }
    }

    private void fail(BleException exception) {
        synchronized (this) {
            if (connected) {
                return;
            }
            handler.removeCallbacks(timeout);
            failed = true;
            if (gatt != null) {
                gatt.close();
            }
        }
        for (BleGattCallback callback : connectCallbacks) {
            callback.onConnectFail(bleDevice, exception);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
                return;
            }
            if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                return;
            }
            boolean wasConnected;
            synchronized (BleBluetooth.this) {
                wasConnected = connected;
                connected = false;
            }
            if (!wasConnected) {
                fail(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                return;
            }
            BleManager.getInstance().removeBleBluetooth(BleBluetooth.this);
            g.close();
            for (BleGattCallback callback : connectCallbacks) {
                callback.onDisConnected(false, bleDevice, g, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(new BleException(BleException.ERROR_CODE_GATT, "service discovery status " + status));
                return;
            }
            synchronized (BleBluetooth.this) {
                if (failed) {
                    return;
                }
                handler.removeCallbacks(timeout);
                connected = true;
            }
            BleManager.getInstance().addBleBluetooth(BleBluetooth.this);
            for (BleGattCallback callback : connectCallbacks) {
                callback.onConnectSuccess(bleDevice, g, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            for (BleGattCallback callback : connectCallbacks) {
                callback.onCharacteristicRead(g, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            for (BleGattCallback callback : connectCallbacks) {
                callback.onCharacteristicChanged(g, characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            Write current = write;
            if (current != null && current.characteristic == characteristic) {
                byte[] written = current.packets.poll();
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    write = null;
                    current.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                    return;
                }
                current.callback.onWriteSuccess(current.total - current.packets.size(), current.total, written);
                if (current.packets.isEmpty()) {
                    write = null;
                } else {
                    writeNext();
                }
            }
            for (BleGattCallback callback : connectCallbacks) {
                callback.onCharacteristicWrite(g, characteristic, status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            BleRssiCallback callback = rssiCallback;
            if (callback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onRssiSuccess(rssi);
            } else {
                callback.onRssiFailure(new BleException(BleException.ERROR_CODE_GATT, "rssi status " + status));
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            BleMtuChangedCallback callback = mtuCallback;
            if (callback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onMtuChanged(mtu);
            } else {
                callback.onSetMtuFailure(new BleException(BleException.ERROR_CODE_GATT, "mtu status " + status));
            }
        }
    };
}
