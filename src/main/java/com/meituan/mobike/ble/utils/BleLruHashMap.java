/*
 * Keeps a bounded map that evicts its least recently accessed entry once it grows past MAX_SIZE.
 * The constructor turns on access order, so both get and put move an entry to the newest end.
 * LinkedHashMap calls removeEldestEntry after each insert, and a BleBluetooth value is
 * disconnected before it is dropped.
 */
package com.meituan.mobike.ble.utils;

import com.meituan.mobike.ble.bluetooth.BleBluetooth;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BleLruHashMap<K, V> extends LinkedHashMap<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int MAX_SIZE;

    public BleLruHashMap(int maxSize) {
        // The capacity is ceil(maxSize / 0.75) + 1, so maxSize entries fit under the 0.75 load
        // threshold without a resize. For maxSize 5: 5 / 0.75 = 6.67, rounded up to 7, plus 1
        // gives 8.
        super((int) Math.ceil(maxSize / 0.75) + 1, 0.75F, true);
        Object[] objArr = {Integer.valueOf(maxSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "697a7406711e7102acba2786b4bf70f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "697a7406711e7102acba2786b4bf70f6");
            return;
        }
        this.MAX_SIZE = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry entry) {
        Object[] objArr = {entry};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "862e9e04453c3b0e1f7abb9c3c619d26", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "862e9e04453c3b0e1f7abb9c3c619d26")).booleanValue();
        }
        // Here entry is the least recently accessed one. With MAX_SIZE 5, the sixth distinct put
        // makes size 6, so that entry's connection is closed and the entry is removed.
        if (size() > this.MAX_SIZE && entry.getValue() instanceof BleBluetooth) {
            ((BleBluetooth) entry.getValue()).disconnect();
        }
        if (size() > this.MAX_SIZE) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a2f31dbcd9e4d96e02949a48334e87a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a2f31dbcd9e4d96e02949a48334e87a");
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<K, V>> it = entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<K, V> next = it.next();
            // Each pair is written as "key:value" with a trailing space, so an empty map yields
            // "". Iterating the entry set does not change the access order.
            sb.append(String.format("%s:%s ", new Object[]{next.getKey(), next.getValue()}));
        }
        return sb.toString();
    }
}
