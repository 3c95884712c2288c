package com.meituan.msi.util.bluetooth;

import android.os.ParcelUuid;

import androidx.collection.SparseArrayCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A BLE advertisement, parsed from its bytes: service UUIDs, local name, service data and manufacturer data. */
public final class BleScanRecord {
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");
    public final List<ParcelUuid> serviceUuids = new ArrayList<>();
    public final SparseArrayCompat<byte[]> manufacturerSpecificData = new SparseArrayCompat<>();
    public final Map<ParcelUuid, byte[]> serviceData = new HashMap<>();
    public String deviceName;

    private BleScanRecord() {
    }

    /** The record of {@code bytes} (a sequence of length-type-data structures), or null when they are malformed. */
    public static BleScanRecord parseFromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        BleScanRecord record = new BleScanRecord();
        try {
            int i = 0;
            while (i < bytes.length) {
                int length = bytes[i++] & 0xFF;
                if (length == 0) {
                    break;
                }
                int type = bytes[i] & 0xFF;
                int start = i + 1;
                int dataLength = length - 1;
                switch (type) {
                    case 0x02: case 0x03:
                        record.addUuids(bytes, start, dataLength, 2);
                        break;
                    case 0x04: case 0x05:
                        record.addUuids(bytes, start, dataLength, 4);
                        break;
                    case 0x06: case 0x07:
                        record.addUuids(bytes, start, dataLength, 16);
                        break;
                    case 0x08: case 0x09:
                        record.deviceName = new String(copy(bytes, start, dataLength), "UTF-8");
                        break;
                    case 0x16:
                        record.serviceData.put(uuid(bytes, start, 2), copy(bytes, start + 2, dataLength - 2));
                        break;
                    case 0xFF:
                        int id = ((bytes[start + 1] & 0xFF) << 8) | (bytes[start] & 0xFF);
                        record.manufacturerSpecificData.put(id, copy(bytes, start + 2, dataLength - 2));
                        break;
                    default:
                        break;
                }
                i += length;
            }
        } catch (Exception e) {
            return null;
        }
        return record;
    }

    private void addUuids(byte[] bytes, int start, int length, int size) {
        for (int offset = start; offset + size <= start + length; offset += size) {
            serviceUuids.add(uuid(bytes, offset, size));
        }
    }

    /** A UUID written little-endian in {@code size} bytes (16- and 32-bit ones extend the Bluetooth base UUID). */
    private static ParcelUuid uuid(byte[] bytes, int start, int size) {
        if (size == 16) {
            long low = 0;
            long high = 0;
            for (int k = 0; k < 8; k++) {
                low |= (bytes[start + k] & 0xFFL) << (8 * k);
                high |= (bytes[start + 8 + k] & 0xFFL) << (8 * k);
            }
            return new ParcelUuid(new UUID(high, low));
        }
        long value = 0;
        for (int k = 0; k < size; k++) {
            value |= (bytes[start + k] & 0xFFL) << (8 * k);
        }
        return new ParcelUuid(new UUID(BASE_UUID.getMostSignificantBits() + (value << 32), BASE_UUID.getLeastSignificantBits()));
    }

    private static byte[] copy(byte[] bytes, int start, int length) {
        if (length < 0 || start + length > bytes.length) {
            throw new IllegalArgumentException("truncated record");
        }
        byte[] out = new byte[length];
        System.arraycopy(bytes, start, out, 0, length);
        return out;
    }
}
