/*
 * Holds one Bluetooth LE scan result: the device, the raw advertisement bytes, signal strength,
 * timestamp and the PHY, legacy, connectable and data-status values. It is Parcelable, and
 * writeToParcel and the private Parcel constructor must keep the same field order, or the fields
 * are read back shifted. Two results count as the same device when their addresses match ignoring
 * case. equals and hashCode follow that rule, so a set or map keyed by BleDevice keeps one entry
 * per address.
 */
package com.android.scancenter.scan.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class BleDevice implements Parcelable {

    public final BluetoothDevice device;

    public byte[] scanRecord;

    public int rssi;

    /**
     * Timestamp at which the scan result was observed.
     */
    private long timestampNanos;

    /**
     * Starts at 1; only the parcel constructor sets it to anything else.
     */
    @ScanResultType
    private int source = 1;

    public int secondaryPhy;

    public boolean legacy;

    public int connectable;

    public int dataStatus;

    @Nullable
    public List<ParcelUuid> serviceUuids;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScanResultType {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding a field means adding it at
     * the same position in both.
     */
    private BleDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        scanRecord = in.createByteArray();
        rssi = in.readInt();
        timestampNanos = in.readLong();
        source = in.readInt();
        secondaryPhy = in.readInt();
        // legacy travels as an int, 1 for true and 0 for false.
        legacy = in.readInt() != 0;
        connectable = in.readInt();
        dataStatus = in.readInt();
    }

    public BleDevice(BluetoothDevice device, int rssi, @Nullable byte[] scanRecord, long timestampNanos) {
        // Results built here start as legacy with connectable 0x06, a value neither branch of
        // setConnectable produces.
        this.legacy = true;
        this.connectable = 0x06;
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    public final void setConnectable(boolean connectable) {
        // true stores 0x02 and false stores 0x04, replacing the 0x06 the public constructor sets.
        this.connectable = connectable ? 0x02 : 0x04;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        // A null scanRecord is written as a null array and comes back as null from
        // createByteArray.
        dest.writeByteArray(scanRecord);
        dest.writeInt(rssi);
        dest.writeLong(timestampNanos);
        dest.writeInt(source);

        dest.writeInt(secondaryPhy);
        dest.writeInt(legacy ? 1 : 0);
        dest.writeInt(connectable);
        dest.writeInt(dataStatus);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };

    @Nullable
    public final String getDeviceName() {
        // With no device, the name and address getters all return null instead of throwing.
        return this.device != null ? this.device.getName() : null;
    }

    public final String getDeviceAddress() {
        return this.device != null ? this.device.getAddress() : null;
    }

    public final BluetoothDevice getDevice() {
        return device;
    }

    /** The device's MAC address, which is also its id for mini-program pages. */
    public final String getMac() {
        // getMac and getDeviceId both return the device address.
        return getDeviceAddress();
    }

    public final String getDeviceId() {
        return getDeviceAddress();
    }

    @Nullable
    public final String getName() {
        return getDeviceName();
    }

    @Override
    public String toString() {
        return "BleDevice{" +
                "mDevice=" + device +
                ", mScanRecord=" + Arrays.toString(scanRecord) +
                ", mRssi=" + rssi +
                ", mTimestampNanos=" + timestampNanos +
                ", mSource=" + source +
                ", mSecondaryPhy=" + secondaryPhy +
                ", isLegacy=" + legacy +
                ", isConnectable=" + connectable +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BleDevice value = (BleDevice) o;
        // A null address on either side makes the two results unequal, even when both addresses
        // are null, unless they are the same instance.
        if (value.getDeviceAddress() == null) {
            return false;
        }
        if (getDeviceAddress() == null) {
            return false;
        }
        return value.getDeviceAddress().equalsIgnoreCase(getDeviceAddress());
    }

    @Override
    public int hashCode() {
        String address = getDeviceAddress();
        // A null address hashes as the empty string; unequal objects may share a hash, so this
        // stays consistent with equals.
        address = address == null ? "" : address;
        // Upper-casing makes "aa:bb" and "AA:BB" hash alike, matching the equalsIgnoreCase test in
        // equals.
        return address.toUpperCase().hashCode();
    }

}
