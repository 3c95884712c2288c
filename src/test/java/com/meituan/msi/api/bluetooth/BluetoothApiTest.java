package com.meituan.msi.api.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.meituan.msi.engine.MsiJsEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BluetoothApiTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private static final String SERVICE = "0000180D-0000-1000-8000-00805F9B34FB";
    private static final String CHARACTERISTIC = "00002A37-0000-1000-8000-00805F9B34FB";
    private BluetoothAdapter adapter;
    private MsiJsEngine engine;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        engine = new MsiJsEngine(page, "page-1");
    }

    private JsonObject call(String api, String json) {
        MsiJsEngine.Call call = engine.call("", api, json);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(api + " answered", call.answer);
        return call.answer;
    }

    private static String device(String extra) {
        return "{\"deviceId\":\"" + MAC + "\"" + extra + "}";
    }

    /** The device advertises: flags, the heart-rate service, its name and maker data 4C00 0102. */
    private static ScanResult advertisement(BluetoothDevice device) throws Exception {
        byte[] bytes = {2, 1, 6, 3, 3, 0x0D, 0x18, 6, 9, 'S', 'c', 'a', 'l', 'e', 5, (byte) 0xFF, 0x4C, 0, 1, 2};
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) bytes);
        return new ScanResult(device, record, -60, 0);
    }

    @Test
    public void openDiscoverConnectAndReadACharacteristic() throws Exception {
        assertEquals("success", call("openBluetoothAdapter", "{}").get("status").getAsString());
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advertisement(device));

        assertEquals("success", call("startBluetoothDevicesDiscovery", "{\"services\":[\"180D\"]}").get("status").getAsString());
        JsonObject found = engine.events.get(engine.events.size() - 1);
        assertEquals("onBluetoothDeviceFound", found.get("name").getAsString());
        JsonObject detail = found.getAsJsonObject("data").getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(MAC, detail.get("deviceId").getAsString());
        assertEquals("Scale", detail.get("localName").getAsString());
        assertEquals(SERVICE, detail.getAsJsonArray("advertisServiceUUIDs").get(0).getAsString());
        assertEquals("TAABAg==", detail.get("advertisData").getAsString());
        assertTrue(call("getBluetoothAdapterState", "{}").getAsJsonObject("data").get("discovering").getAsBoolean());
        call("stopBluetoothDevicesDiscovery", "{}");

        MsiJsEngine.Call connect = engine.call("", "createBLEConnection", device(""));
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic heartRate = new BluetoothGattCharacteristic(UUID.fromString(CHARACTERISTIC),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        heartRate.setValue(new byte[]{0, 72});
        service.addCharacteristic(heartRate);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("success", connect.answer.get("status").getAsString());
        JsonObject connected = engine.events.get(engine.events.size() - 1);
        assertEquals("onBLEConnectionStateChange", connected.get("name").getAsString());
        assertTrue(connected.getAsJsonObject("data").get("connected").getAsBoolean());

        JsonObject services = call("getBLEDeviceServices", device("")).getAsJsonObject("data");
        assertEquals(SERVICE, services.getAsJsonArray("services").get(0).getAsJsonObject().get("uuid").getAsString());
        JsonObject characteristics = call("getBLEDeviceCharacteristics", device(",\"serviceId\":\"" + SERVICE + "\"")).getAsJsonObject("data");
        assertTrue(characteristics.getAsJsonArray("characteristics").get(0).getAsJsonObject().getAsJsonObject("properties").get("read").getAsBoolean());

        assertEquals("success", call("readBLECharacteristicValue",
                device(",\"serviceId\":\"" + SERVICE + "\",\"characteristicId\":\"" + CHARACTERISTIC + "\"")).get("status").getAsString());
        JsonObject value = engine.events.get(engine.events.size() - 1);
        assertEquals("onBLECharacteristicValueChange", value.get("name").getAsString());
        assertEquals("AEg=", value.getAsJsonObject("data").get("value").getAsString());

        assertEquals(10004, call("writeBLECharacteristicValue", device(",\"serviceId\":\"180F\",\"characteristicId\":\"2A19\",\"value\":\"AQI=\"")).get("code").getAsInt());
        assertEquals(10007, call("writeBLECharacteristicValue",
                device(",\"serviceId\":\"" + SERVICE + "\",\"characteristicId\":\"" + CHARACTERISTIC + "\",\"value\":\"AQI=\"")).get("code").getAsInt());
        assertEquals("success", call("closeBLEConnection", device("")).get("status").getAsString());
        assertEquals(10002, call("getBLEDeviceServices", device("")).get("code").getAsInt());
    }

    @Test
    public void callsBeforeOpeningWithTheAdapterOffOrForAnUnknownDeviceAnswerTheirErrorsAndTheAdapterStateIsAnEvent() {
        assertEquals(10000, call("getBluetoothAdapterState", "{}").get("code").getAsInt());
        shadowOf(adapter).setEnabled(false);
        assertEquals(10001, call("openBluetoothAdapter", "{}").get("code").getAsInt());
        assertEquals(10001, call("startBluetoothDevicesDiscovery", "{}").get("code").getAsInt());
        shadowOf(adapter).setEnabled(true);
        assertEquals("success", call("openBluetoothAdapter", "{}").get("status").getAsString());
        assertEquals(10002, call("getBLEDeviceServices", device("")).get("code").getAsInt());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject off = engine.events.get(engine.events.size() - 1);
        assertEquals("onBluetoothAdapterStateChange", off.get("name").getAsString());
        assertEquals(false, off.getAsJsonObject("data").get("available").getAsBoolean());
        assertEquals(10013, call("createBLEConnection", "{\"deviceId\":\"not-a-mac\"}").get("code").getAsInt());
        assertEquals(10013, call("startBluetoothDevicesDiscovery", "{\"services\":[\"xyz\"]}").get("code").getAsInt());
    }
}
