/*
 * Exposes Bluetooth Low Energy operations as named API methods for script containers. Each request
 * is mapped onto the shared BleManager singleton and answered through the MsiContext with either a
 * result object or an error built from ErrorTips. openBluetoothAdapter must run first: it
 * initialises BleManager and stores the adapter, and most other methods begin with checkAvailable,
 * which rejects the call while that adapter is null or Bluetooth is off. Connections made through
 * createBLEConnection install a GATT callback that records the device under the calling container,
 * tracks its RSSI and pushes connection and characteristic events through modules registered on
 * the context's event dispatcher. closeBluetoothAdapter and onDestroy undo this state by stopping
 * scans, disconnecting recorded devices and unregistering modules through resetState.
 */
package com.meituan.msi.api.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelUuid;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.scancenter.scan.callback.ScanCallback;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanFilter;
import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.privacy.interfaces.BluetoothManagerProxy;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.mobike.ble.BleManager;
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
import com.meituan.msi.MsiEnvironment;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IApiPermission;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.constants.ErrorTips;
import com.meituan.msi.lifecycle.LifecycleListener;
import com.meituan.msi.log.MsiLog;
import com.meituan.msi.module.BLECharacteristicValueChangeModule;
import com.meituan.msi.module.BLEConnectionStateChangeModule;
import com.meituan.msi.module.BluetoothAdapterStateModule;
import com.meituan.msi.module.BluetoothDeviceFoundModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothApi implements IMsiApi, IApiPermission, LifecycleListener {

    /**
     * Maps a container id to the MAC addresses of devices connected through that container.
     * onConnectSuccess appends to it, onDisConnected and closeBLEConnection remove single entries,
     * and resetState empties the whole map.
     */
    public final HashMap<String, List<String>> containerDeviceIds = new HashMap<>();
    /**
     * Container ids that onDestroy walks to stop each one's scan; within this class it is only
     * read, and it is handed out through getDiscoveringContainers.
     */
    public final CopyOnWriteArraySet<String> discoveringContainers = new CopyOnWriteArraySet<>();
    /**
     * One shared success payload, reused by every method that has no data of its own to return.
     */
    public final BaseBlueToothApiResult defaultResult = new BaseBlueToothApiResult();
    /**
     * Device details keyed by device id, returned by getBluetoothDevices and cleared by
     * resetState; other code reaches it through getDeviceDetails.
     */
    public final HashMap<String, BluetoothDeviceDetail> deviceDetails = new HashMap<>();
    /**
     * Set by openBluetoothAdapter and nulled by closeBluetoothAdapter; checkAvailable treats null
     * as not initialised, and resetState only unregisters modules while it is non-null.
     */
    public MtBluetoothAdapter bluetoothAdapter;
    /**
     * Latest RSSI per device id, written by RssiCallback after each reading and dropped in
     * closeBLEConnection.
     */
    public final HashMap<String, Integer> deviceRssis = new HashMap<>();

    /**
     * Event modules bound to a caller's event dispatcher. adapterModule is rebuilt by
     * openBluetoothAdapter; the other three are created lazily and registered again on each scan
     * or connect.
     */
    public BluetoothAdapterStateModule adapterModule = null;
    public BluetoothDeviceFoundModule discoveryModule = null;
    public BLECharacteristicValueChangeModule characteristicModule = null;
    public BLEConnectionStateChangeModule connectionStateModule = null;

    // Static accessors for callbacks defined outside this class.
    public static HashMap getDeviceDetails(BluetoothApi api) {
        return api.deviceDetails;
    }

    public static BluetoothDeviceFoundModule getDiscoveryModule(BluetoothApi api) {
        return api.discoveryModule;
    }

    public static CopyOnWriteArraySet getDiscoveringContainers(BluetoothApi api) {
        return api.discoveringContainers;
    }

    public static BluetoothAdapterStateModule getAdapterModule(BluetoothApi api) {
        return api.adapterModule;
    }

    /**
     * Runtime counterpart of the TargetApi level: below Android 4.3 it sends a
     * system-not-supported error and reports the API as unsupported.
     */
    @Override
    public final boolean isApiSupported(MsiContext context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sendError(context, ErrorTips.BLUETOOTH_SYSTEM_NOT_SUPPORT);
            return false;
        }
        return true;
    }

    /**
     * 获取连接状态下的蓝牙设备
     */
    @MsiApiMethod(name = "getConnectedBluetoothDevices", request = ConnectedBluetoothDevicesParam.class, response = ConnectedBluetoothDevicesRes.class)
    public void getConnectedBluetoothDevices(final ConnectedBluetoothDevicesParam param, final MsiContext context) {
        // checkAvailable returns true once it has already sent an error, so callers just return.
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        BluetoothManagerProxy deviceProvider = getDeviceProvider(getSceneToken(param));
        if (deviceProvider != null) {
            // The devices come from BleManager's own connection list; the provider here only
            // decides whether the call may proceed.
            List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevices();
            if (devices != null && !devices.isEmpty()) {
                ConnectedBluetoothDevicesRes response = new ConnectedBluetoothDevicesRes();
                response.devices = new ArrayList<>();
                HashSet<String> devicesIds = new HashSet<>();
                for (BleDevice device : devices) {
                    boolean hasServices;
                    try {
                        // A service string that does not parse as a UUID throws
                        // IllegalArgumentException, and one bad entry fails the whole request with
                        // invalid data.
                        hasServices = hasServices(device, param.services);
                    } catch (IllegalArgumentException e) {
                        sendError(context, ErrorTips.BLUETOOTH_INVALID_DATA);
                        return;
                    }
                    // An absent or empty services filter accepts every device, because hasServices
                    // returns false for a null list and would otherwise reject everything.
                    if (hasServices || (param.services == null || param.services.size() == 0)) {
                        String deviceId = device.getMac();
                        // A MAC already reported earlier in the loop is skipped, so each address
                        // appears once in the response.
                        if (devicesIds.contains(deviceId)) {
                            continue;
                        }
                        devicesIds.add(deviceId);
                        response.devices.add(new BluetoothDeviceRes(device.getName(), deviceId));
                    }
                }
                context.onSuccess(response);
                return;
            }
            // A null or empty connection list is reported as a no-device error, not as an empty
            // success.
            sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        sendError(context, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
    }

    @MsiApiMethod(name = "getBluetoothDevices", request = MtPrivacyParam.class, response = BluetoothDevices.class)
    public void getBluetoothDevices(final MtPrivacyParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        BluetoothManagerProxy deviceProvider = getDeviceProvider(getSceneToken(param));
        if (deviceProvider != null) {
            // The system's view of GATT-connected devices, merged below with the details already
            // stored in deviceDetails.
            List<BluetoothDevice> bondedDevices = deviceProvider.getConnectedDevices(BluetoothProfile.GATT);
            final BluetoothDevices bluetoothDevices = new BluetoothDevices();
            bluetoothDevices.devices = new ArrayList<>();
            bluetoothDevices.devices.addAll(deviceDetails.values());
            // Seeded with the stored ids so a connected device that already has a stored detail is
            // not added twice.
            final HashSet<String> devicesIds = new HashSet<>(deviceDetails.keySet());
            if (bondedDevices != null) {
                for (BluetoothDevice bondedDevice : bondedDevices) {
                    BluetoothDeviceDetail device = new BluetoothDeviceDetail();
                    String deviceId = bondedDevice.getAddress();
                    if (!devicesIds.contains(deviceId)) {
                        device.deviceId = deviceId;
                        device.name = bondedDevice.getName();
                        // Connected-only devices carry no advertisement data, so they get RSSI 0,
                        // empty advertisement fields and their device name as local name.
                        device.RSSI = 0;
                        device.advertisData = "";
                        device.advertisServiceUUIDs = new ArrayList<>();
                        device.localName = bondedDevice.getName();
                        device.serviceData = new HashMap<>();
                        devicesIds.add(deviceId);
                        bluetoothDevices.devices.add(device);
                    }
                }
            }
            context.onSuccess(bluetoothDevices);
        } else {
            // A null provider reports not-initialised here, while getConnectedBluetoothDevices
            // reports not-available for the same case.
            sendError(context, ErrorTips.BLUETOOTH_NOT_INIT);
        }
    }

    @Override
    public final String[] getPermissions(final String apiName) {
        // From Android 7.0, starting or stopping discovery also asks for "Locate.once" on top of
        // the two Bluetooth permissions; every other API name gets only the two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && (TextUtils.equals("startBluetoothDevicesDiscovery", apiName)
                || TextUtils.equals("stopBluetoothDevicesDiscovery", apiName)
        )) {
            return new String[]{"BlueTooth", "BlueTooth.admin", "Locate.once"};
        }
        return new String[]{"BlueTooth", "BlueTooth.admin"};
    }

    @MsiApiMethod(name = "getBluetoothAdapterState", request = MtPrivacyParam.class, response = BluetoothAdapterState.class)
    public void getBluetoothAdapterState(final MtPrivacyParam param, final MsiContext context) {
        // Only checks that openBluetoothAdapter has run; an adapter that is switched off still
        // succeeds, with available set to false.
        if (bluetoothAdapter == null) {
            sendError(context, ErrorTips.BLUETOOTH_NOT_INIT);
            return;
        }
        BluetoothAdapterState adapterState = new BluetoothAdapterState();
        adapterState.available = isAdapterAvailable(getSceneToken(param));
        // Scan state is looked up per container, so a scan started by another container does not
        // show here.
        adapterState.discovering = BleManager.getInstance().isScanning(context.getContainerInfo().containerId);
        context.onSuccess(adapterState);
    }

    @MsiApiMethod(name = "openBluetoothAdapter", request = OpenBluetoothAdapterParam.class)
    public void openBluetoothAdapter(final OpenBluetoothAdapterParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        // Proceeds when no adapter is stored yet or the stored one is enabled. A stored adapter
        // that has since been switched off is rejected without re-initialising.
        if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {
            // init runs on every accepted call, before the support and adapter checks, and the
            // adapter is fetched again for the current scene token.
            BleManager.getInstance().init(MsiEnvironment.getContext(), sceneToken);
            bluetoothAdapter = BleManager.getInstance().getBluetoothAdapter(sceneToken);

            if (!BleManager.getInstance().isSupportBle()) {
                sendError(context, ErrorTips.BLUETOOTH_SYSTEM_NOT_SUPPORT);
                return;
            }
            if (bluetoothAdapter == null) {
                sendError(context, ErrorTips.BLUETOOTH_NOT_INIT);
                return;
            }
            if (!bluetoothAdapter.isEnabled()) {
                sendError(context, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
                return;
            }
            // resetState drops earlier device records. Because bluetoothAdapter is non-null at
            // this point, it also unregisters every module and nulls adapterModule, so the check
            // below always builds and registers a fresh adapter-state module bound to this
            // context.
            resetState();
            if (adapterModule == null || !adapterModule.registered) {
                adapterModule = new BluetoothAdapterStateModule(context, getSceneToken(param));
                adapterModule.register(MsiEnvironment.getContext(), context.getEventDispatcher());
            }
            context.onSuccess(defaultResult);
            return;
        } else {
            sendError(context, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
        }
    }

    @MsiApiMethod(name = "closeBluetoothAdapter")
    public void closeBluetoothAdapter(final MsiContext context) {
        if (bluetoothAdapter != null) {
            // The scan stop and the disconnects cover only the calling container, but resetState
            // then clears the records of every container.
            BleManager.getInstance().stopScan(context.getContainerInfo().containerId);
        }
        List<String> deviceIds = containerDeviceIds.get(context.getContainerInfo().containerId);
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                BleManager.getInstance().disconnect(deviceId);
            }
        }
        // resetState must run before bluetoothAdapter is nulled, because it only unregisters the
        // event modules while the adapter is still set.
        resetState();
        // From here on every checkAvailable call fails with not-initialised until
        // openBluetoothAdapter runs again.
        bluetoothAdapter = null;
        context.onSuccess(defaultResult);
    }

    @MsiApiMethod(name = "startBluetoothDevicesDiscovery", request = DevicesDiscoveryParam.class)
    public void startBluetoothDevicesDiscovery(final DevicesDiscoveryParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }

        // null means parseServiceUuids has already sent an invalid-data error; an empty list means
        // no service filter.
        List<UUID> uuids = parseServiceUuids(param, context);
        if (uuids == null) {
            return;
        }
        // The discovery module is created once and registered on every call, so found-device
        // events reach the current caller's dispatcher.
        if (discoveryModule == null) {
            discoveryModule = new BluetoothDeviceFoundModule();
        }
        discoveryModule.register(MsiEnvironment.getContext(), context.getEventDispatcher());
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        // With no service UUIDs, serviceUuids stays unset and the scan is not narrowed to any
        // service.
        if (uuids.size() > 0) {
            filterBuilder.serviceUuids = uuids.toArray(new UUID[uuids.size()]);
        }
        // An Integer.MAX_VALUE scan period sets no practical time limit, leaving the stop calls to
        // end the scan.
        filterBuilder.setScanPeriod(Integer.MAX_VALUE);
        ScanSetting.DuplicateFilter.Builder duplicateBuilder = new ScanSetting.DuplicateFilter.Builder();
        // allowDuplicatesKey true turns duplicate filtering off, so repeated advertisements from
        // one device are passed on again.
        duplicateBuilder.filterDuplicates = !param.allowDuplicatesKey;
        ScanSetting.DuplicateFilter duplicateFilter = duplicateBuilder.build();
        ScanSetting.Builder builder = new ScanSetting.Builder(filterBuilder.build());
        builder.duplicateFilter = duplicateFilter;
        // Tagging the scan with the container id is what lets stopScan with that id, in the stop,
        // close and destroy paths, end this container's scan.
        builder.containerId = context.getContainerInfo().containerId;
        builder.powerLevel = param.getPowerLevel();
        ScanSetting scanSetting = builder.build();
        BleManager bleManager = BleManager.getInstance();
        String token = getSceneToken(param);
        // Scan results go to the callback built from this instance, the request and the context.
        // This method itself sends no success.
        bleManager.scanCenter.getScanner().startScan(scanSetting, token, createScanScallback(param, context));
    }

    @MsiApiMethod(name = "stopBluetoothDevicesDiscovery", request = MtPrivacyParam.class)
    public void stopBluetoothDevicesDiscovery(final MtPrivacyParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        // Stops only the scan tagged with the calling container's id, then answers with the shared
        // success result.
        BleManager.getInstance().stopScan(context.getContainerInfo().containerId);
        context.onSuccess(defaultResult);

    }

    @MsiApiMethod(name = "getBLEDeviceServices", request = DeviceIdParam.class, response = BLEDeviceServicesResponse.class)
    public void getBLEDeviceServices(final DeviceIdParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        if (BleManager.getInstance().isConnected(param.deviceId)) {
            BleBluetooth bleBluetooth = BleManager.getInstance().getBleBluetooth(BleManager.getInstance().getBleDevice(param.deviceId));
            if (bleBluetooth == null) {
                sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
                return;
            }
            BluetoothGatt gatt = bleBluetooth.getBluetoothGatt();
            if (gatt == null) {
                sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
                return;
            }
            List<BluetoothGattService> services = gatt.getServices();
            if (services == null || services.isEmpty()) {
                sendError(context, ErrorTips.BLUETOOTH_NO_SERVICE);
                return;
            }
            BLEDeviceServicesResponse response = new BLEDeviceServicesResponse();
            response.services = new ArrayList<>();
            for (BluetoothGattService service : services) {
                // Service UUIDs are reported upper-cased. Other methods compare ids ignoring case,
                // so these values can be passed straight back.
                String serviceId = service.getUuid().toString().toUpperCase();
                // True only for primary services; secondary services report false.
                boolean isPrimary = service.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY;
                response.services.add(new BLEDeviceServices(serviceId, isPrimary));
            }
            context.onSuccess(response);
        } else {
            sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }

    }

    @MsiApiMethod(name = "createBLEConnection", request = BLEConnectionParam.class)
    public void createBLEConnection(final BLEConnectionParam param, final MsiContext context) {
        // The first attempt is allowed one retry, which onConnectFail uses.
        connectToDevice(param, context, true);
    }

    @MsiApiMethod(name = "closeBLEConnection", request = DeviceIdParam.class)
    public void closeBLEConnection(final DeviceIdParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        if (!BleManager.getInstance().isConnected(param.deviceId)) {
            sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        BleBluetooth bleBluetooth = BleManager.getInstance().getBleBluetooth(BleManager.getInstance().getBleDevice(param.deviceId));
        if (bleBluetooth != null) {
            // The device is disconnected through its connection object and again through
            // BleManager by id. Its RSSI entry and its entry in this container's list are dropped
            // in between.
            bleBluetooth.disconnect();
        }
        deviceRssis.remove(param.deviceId);
        List<String> lists = containerDeviceIds.get(context.getContainerInfo().containerId);
        if (lists != null) {
            lists.remove(param.deviceId);
        }
        BleManager.getInstance().disconnect(param.deviceId);
        context.onSuccess(defaultResult);
        // Success is sent before the disconnected event. The event is skipped when no connection
        // module exists yet, because notifyConnectionChange needs one.
        if (connectionStateModule != null) {
            notifyConnectionChange(param.deviceId, false);
        }
    }

    /**
     * Returns null after already sending the no-device error, so callers return without sending
     * anything more.
     */
    private BleDevice getBleDevice(final MsiContext context, final String deviceId) {
        BleDevice bleDevice = BleManager.getInstance().getBleDevice(deviceId);
        if (bleDevice == null) {
            sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return null;
        } else {
            return bleDevice;
        }
    }

    @MsiApiMethod(name = "setBLEMTU", request = SetBLEMTUParam.class, response = BLEMTUResponse.class)
    public void setBleMtu(final SetBLEMTUParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }

        // MTU changes are refused below Android 5.1 (API 22) with system-not-supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            sendError(context, ErrorTips.BLUETOOTH_SYSTEM_NOT_SUPPORT);
            return;
        }

        int mtu = param.mtu;
        // The range check is inclusive: 22 and 512 pass, while 21 or 513 fail with code -1 and no
        // ErrorTips result.
        if (mtu <  22 || mtu > 512) {
            context.onError(-1, "mtu value needs to be between 22 and 512", null);
            return;
        }

        final BleDevice device = getBleDevice(context, param.deviceId);
        if (device == null) {
            return;
        }

        BleManager.getInstance().setMtu(
                BleManager.getInstance().getBleDevice(param.deviceId), param.mtu, new BleMtuChangedCallback() {
                    @Override
                    public void onMtuChanged(final int mtu) {
                        // The MTU callback is removed on both outcomes, so it answers only once
                        // per request.
                        BleManager.getInstance().removeMtuChangedCallback(device);

                        // The negotiated MTU can differ from the request. For example, asking for
                        // 247 and getting 185 is reported as a system error whose result carries
                        // 185, while getting exactly 247 succeeds.
                        if (mtu != param.mtu) {
                            Map<String, Object> exceptionData = new HashMap<>();
                            exceptionData.put("value", mtu);
                            BLEMTUResponse bleMtuResponse = new BLEMTUResponse(
                                    ErrorTips.BLUETOOTH_SYSTEM_ERROR.errorMsg,
                                    ErrorTips.BLUETOOTH_SYSTEM_ERROR.errorCode, mtu);
                            context.onError(bleMtuResponse.getErrCode(), bleMtuResponse.getErrMsg(), bleMtuResponse);
                        } else {
                            BLEMTUResponse bleMtuResponse = new BLEMTUResponse(mtu);
                            context.onSuccess(bleMtuResponse);
                        }
                    }

                    @Override
                    public void onSetMtuFailure(BleException exception) {
                        BleManager.getInstance().removeMtuChangedCallback(device);
                        sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                    }
                });
    }

    @MsiApiMethod(name = "getBLEDeviceCharacteristics", request = BLEDeviceCharacteristicsParam.class, response = BLEDeviceCharacteristicsResponse.class)
    public void getBLEDeviceCharacteristics(final BLEDeviceCharacteristicsParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        if (!BleManager.getInstance().isConnected(param.deviceId)) {
            sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        // getGatt sends its own no-device error whenever it returns null.
        BluetoothGatt gatt = getGatt(context, param.deviceId);
        if (gatt == null) {
            return;
        }
        List<BluetoothGattService> services = gatt.getServices();
        for (BluetoothGattService service : services) {
            // Service ids are matched ignoring case against the platform UUID string, so the
            // upper-case ids from getBLEDeviceServices match.
            if (service.getUuid().toString().equalsIgnoreCase(param.serviceId)) {
                // A matching service whose characteristic list is null falls through and ends in a
                // no-service error.
                List<BluetoothGattCharacteristic> temp = service.getCharacteristics();
                if (temp != null) {
                    BLEDeviceCharacteristicsResponse response = new BLEDeviceCharacteristicsResponse();
                    response.characteristics = new ArrayList<>();
                    for (BluetoothGattCharacteristic characteristic : temp) {
                        int properties = characteristic.getProperties();
                        Characteristics characteristics = new Characteristics();
                        characteristics.properties = new CharacteristicsProperty();
                        characteristics.properties.read = (properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
                        // write is true for either write with response or write without response.
                        // For example, properties 0x12 (READ 0x02 plus NOTIFY 0x10) give read and
                        // notify true and write and indicate false.
                        characteristics.properties.write = (properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                                || (properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
                        characteristics.properties.notify = (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                        characteristics.properties.indicate = (properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                        characteristics.uuid = characteristic.getUuid().toString().toUpperCase();
                        response.characteristics.add(characteristics);
                    }
                    context.onSuccess(response);
                    return;
                }
            }
        }
        // Reached when no service matches, or the matching one has no characteristic list.
        sendError(context, ErrorTips.BLUETOOTH_NO_SERVICE);

    }

    @MsiApiMethod(name = "getBLEDeviceRSSI", request = DeviceIdParam.class, response = BLEDeviceRSSIResponse.class)
    public void getBLEDeviceRSSI(final DeviceIdParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        final BleDevice device = getBleDevice(context, param.deviceId);
        if (device == null) {
            return;
        }
        // The RSSI read is only issued when a GATT connection exists; otherwise getGatt has
        // already sent no-device.
        if (getGatt(context, param.deviceId) != null) {
            BleManager.getInstance().readRssi(device, new BleRssiCallback() {
                @Override
                public void onRssiFailure(BleException exception) {
                    sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_NO_DEVICE);
                }

                @Override
                public void onRssiSuccess(int rssi) {
                    // The one-shot RSSI callback is removed after a successful reading.
                    BleManager.getInstance().removeRssiCallback(device);
                    BLEDeviceRSSIResponse bleDeviceRSSI = new BLEDeviceRSSIResponse();
                    bleDeviceRSSI.RSSI = rssi;
                    context.onSuccess(bleDeviceRSSI);
                }
            });
        }
    }

    @MsiApiMethod(name = "notifyBLECharacteristicValueChange", request = NotifyBLECharacteristicParam.class)
    public void notifyBLECharacteristicValueChange(final NotifyBLECharacteristicParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        final String deviceId = param.deviceId;
        BleBluetooth bleBluetooth = BleManager.getInstance().getConnectedBleBluetooth(deviceId);
        // A live GATT connection is required here, not just a device BleManager knows about.
        if (bleBluetooth == null || bleBluetooth.getBluetoothGatt() == null) {
            sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }

        final BleDevice device = bleBluetooth.bleDevice;
        if (device == null) {
            context.onFailure(ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        // param.state turns notifications on or off. Success only confirms the subscription
        // change; the values themselves arrive later as value-change events from the connection's
        // GATT callback.
        BleManager.getInstance().notifyCharacteristic(device, param.serviceId, param.characteristicId, false, param.state,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifyFailure(BleException exception) {
                        // The callback is removed on both outcomes. Each library exception type
                        // maps to its own error tip, and any other exception becomes a system
                        // error.
                        BleManager.getInstance().removeNotifyCallback(device, param.characteristicId);
                        if (exception instanceof NoCharacteristicException) {
                            sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                        } else if (exception instanceof CharacteristicPropertyNotSupport) {
                            sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                        } else if (exception instanceof NoServiceException) {
                            sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_NO_SERVICE);
                        } else {
                            sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                        }
                    }

                    @Override
                    public void onNotifySuccess() {
                        com.meituan.msi.api.bluetooth.BluetoothLogger.log("onNotifySuccess ", "characteristicId = " + param.characteristicId);
                        BleManager.getInstance().removeNotifyCallback(device, param.characteristicId);
                        context.onSuccess(defaultResult);
                    }
                });
    }

    @MsiApiMethod(name = "readBLECharacteristicValue", request = ReadBLECharacteristicParam.class)
    public void readBLECharacteristicValue(final ReadBLECharacteristicParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        BluetoothGatt gatt = getGatt(context, param.deviceId);
        if (gatt == null) {
            return;
        }
        List<BluetoothGattService> services = gatt.getServices();
        String serviceId = param.serviceId;
        String characteristicId = param.characteristicId;
        for (BluetoothGattService service : services) {
            if (service.getUuid().toString().equalsIgnoreCase(serviceId)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                if (characteristics != null) {
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        int properties = characteristic.getProperties();
                        if (characteristic.getUuid().toString().equalsIgnoreCase(characteristicId)) {
                            // Only the READ property bit qualifies, so a characteristic that can
                            // only notify is refused with property-not-supported.
                            if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                                sendError(context, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                                return;
                            }
                            // readCharacteristic only starts the read, so success here means the
                            // request was accepted. The value comes back through
                            // onCharacteristicRead in the connection callback, which emits it as a
                            // value-change event.
                            if (!gatt.readCharacteristic(characteristic)) {
                                sendError(context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                                return;
                            } else {
                                context.onSuccess(defaultResult);
                                return;
                            }
                        }
                    }
                    // The service matched, but none of its characteristics has the requested id.
                    sendError(context, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                    return;
                }

            }
        }
        sendError(context, ErrorTips.BLUETOOTH_NO_SERVICE);
    }

    @MsiApiMethod(name = "writeBLECharacteristicValue", request = WriteBLECharacteristicParam.class)
    public void writeBLECharacteristicValue(final WriteBLECharacteristicParam param, final MsiContext context) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        String deviceId = param.deviceId;
        BleBluetooth bleBluetooth = BleManager.getInstance().getConnectedBleBluetooth(deviceId);
        if (bleBluetooth == null || bleBluetooth.getBluetoothGatt() == null) {
            sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }

        final BleDevice device = bleBluetooth.bleDevice;
        if (device == null) {
            context.onFailure(ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        com.meituan.msi.api.bluetooth.BluetoothLogger.log("writeBLECharacteristicValue", "value =" + param.value);
        final String characteristicId = param.characteristicId;
        // The value arrives as Base64 text without line wraps and is decoded to raw bytes before
        // the write. The callback reports progress as current and total.
        BleManager.getInstance().write(device, param.serviceId, characteristicId, Base64.decode(param.value, Base64.NO_WRAP),
                true, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        com.meituan.msi.api.bluetooth.BluetoothLogger.log("writeBLECharacteristicValue onWriteSuccess ", "current = " + current + "  total = " + total + " mainthread = "
                                + (Looper.getMainLooper() == Looper.myLooper()));
                        // Only the final progress report answers the call. With total 3, the
                        // reports for current 1 and 2 are only logged, and current 3 sends
                        // success.
                        if (total == current) {
                            context.onSuccess(defaultResult);
                        }

                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        com.meituan.msi.api.bluetooth.BluetoothLogger.log("writeBLECharacteristicValue onWriteFailure ", "e = " + exception.getDescription());
                        if (exception instanceof NoCharacteristicException) {
                            sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                        } else if (exception instanceof CharacteristicPropertyNotSupport) {
                            sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                        } else if (exception instanceof NoServiceException) {
                            sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_NO_SERVICE);
                        } else {
                            sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                        }
                    }
                });
    }

    /**
     * onStart, onResume and onPause do nothing; Bluetooth state is kept across pauses and torn
     * down only in onDestroy.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
        // 蓝牙停止扫描
        for (String container : discoveringContainers) {
            BleManager.getInstance().stopScan(container);
        }
        // Every recorded device of every container is then disconnected before resetState clears
        // the records.
        for (List<String> deviceIds : containerDeviceIds.values()) {
            if (deviceIds != null) {
                for (String device : deviceIds) {
                    BleManager.getInstance().disconnect(device);
                }
            }
        }
        resetState();
    }

    private void sendError(MsiContext context, ErrorTips tips) {
        // The result carries the tip's code and message and is also passed along as the error
        // data.
        BaseBlueToothApiResult result = BaseBlueToothApiResult.parseErrorTip(tips);
        context.onError(result.getErrCode(), result.getErrMsg(), result);
    }

    private String getSceneToken(@Nullable MtPrivacyParam param) {
        String sceneToken = "";
        // A null param, a missing _mt or a null sceneToken all yield the empty string.
        if (param != null && (param._mt != null ? param._mt.sceneToken : null) != null) {
            sceneToken = param._mt.sceneToken;
        }
        return sceneToken;
    }

    private void connectToDevice(final BLEConnectionParam param, final MsiContext context, final boolean retry) {
        String sceneToken = getSceneToken(param);
        if (checkAvailable(context, sceneToken)) {
            return;
        }
        // A zero or negative timeout falls back to 20000; any positive value is passed through
        // unchanged.
        int timeout = (param.timeout <= 0 ? 20000 : param.timeout);
        String deviceId;
        deviceId = param.deviceId;
        // For a device that is already connected, a new GATT callback is attached so this context
        // also receives its events. The call still answers "already connected" with code -1.
        if (BleManager.getInstance().isConnected(deviceId)) {
            BleBluetooth bleBluetooth = BleManager.getInstance().getBleBluetooth(BleManager.getInstance().getBleDevice(deviceId));
            bleBluetooth.addConnectGattCallback(createConnectCallback(param, context, retry));
            BaseBlueToothApiResult baseBlueToothApiResult = new BaseBlueToothApiResult("already connected", -1);
            context.onError(baseBlueToothApiResult.getErrCode(), baseBlueToothApiResult.getErrMsg(), baseBlueToothApiResult);
            return;
        }
        BluetoothDevice remoteDevice;
        try {
            // A malformed address makes getRemoteDevice throw IllegalArgumentException, which is
            // reported as invalid data.
            remoteDevice = bluetoothAdapter.getRemoteDevice(deviceId);
        } catch (IllegalArgumentException e) {
            sendError(context, ErrorTips.BLUETOOTH_INVALID_DATA);
            return;
        }
        if (remoteDevice == null) {
            sendError(context, ErrorTips.BLUETOOTH_NO_SERVICE);
        } else {
            BleManager.getInstance().connect(deviceId, getSceneToken(param), createConnectCallback(param, context, retry), timeout);
        }
    }

    private boolean isAdapterAvailable(String sceneToken) {
        // Any Bluetooth state other than 0 counts as available.
        return BleManager.getInstance().getBluetoothState(sceneToken) != 0;
    }

    private BleGattCallback createConnectCallback(final BLEConnectionParam param, final MsiContext context, final boolean retry) {
        // Both event modules are created once and registered on every connect, so events go to the
        // latest caller's dispatcher. Both must exist before any callback below runs.
        if (connectionStateModule == null) {
            connectionStateModule = new BLEConnectionStateChangeModule();
        }
        connectionStateModule.register(MsiEnvironment.getContext(), context.getEventDispatcher());
        if (characteristicModule == null) {
            characteristicModule = new BLECharacteristicValueChangeModule();
        }
        characteristicModule.register(MsiEnvironment.getContext(), context.getEventDispatcher());
        return new BleGattCallback() {
            @Override
            public void onDisConnected(final boolean success, final BleDevice device, BluetoothGatt gatt, int status) {
                // The connected flag is true only when status equals
                // BluetoothProfile.STATE_CONNECTED; any other status is sent to listeners as a
                // disconnect.
                notifyConnectionChange(param.deviceId,
                        status == BluetoothProfile.STATE_CONNECTED);

                // The MAC is removed only from the calling container's list; other containers'
                // lists stay as they are.
                if (device.getMac() != null) {
                    List<String> lists = containerDeviceIds.get(context.getContainerInfo().containerId);
                    if (lists != null) {
                        lists.remove(device.getMac());
                    }
                }
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                // The connected event goes out before the duplicate check, so listeners hear it
                // even when the call then fails.
                notifyConnectionChange(param.deviceId, true);

                // A MAC already recorded for this container ends the call with "already connected"
                // (-1), skipping RSSI tracking and recording.
                if (containerDeviceIds.get(context.getContainerInfo().containerId) != null && device != null
                        && containerDeviceIds.get(context.getContainerInfo().containerId).contains(device.getMac())) {
                    BaseBlueToothApiResult baseBlueToothApiResult = new BaseBlueToothApiResult("already connected", -1);
                    context.onError(baseBlueToothApiResult.getErrCode(), baseBlueToothApiResult.getErrMsg(), baseBlueToothApiResult);
                    return;
                }
                if (gatt != null) {
                    BleBluetooth bleBluetooth = BleManager.getInstance().getBleBluetooth(device);
                    if (bleBluetooth != null) {
                        // RssiCallback stores each reading in deviceRssis, and readRemoteRssi
                        // starts the first reading right away.
                        bleBluetooth.addRssiCallback(new RssiCallback(param.deviceId, deviceRssis));
                    }
                    gatt.readRemoteRssi();
                }
                // The container's list is created on its first connect and appended to afterwards.
                // The duplicate check above keeps a MAC from being added twice.
                if (containerDeviceIds.containsKey(context.getContainerInfo().containerId)) {
                    containerDeviceIds.get(context.getContainerInfo().containerId).add(device.getMac());
                } else {
                    List<String> devices = new ArrayList<>();
                    devices.add(device.getMac());
                    containerDeviceIds.put(context.getContainerInfo().containerId, devices);
                }
                context.onSuccess(defaultResult);
            }

            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                // A failure with any code other than 100, on Android 6.0 or later, while retry is
                // set, tries once more. connectDevice always passes retry false, so a second
                // failure is reported as a connection failure.
                if (100 != exception.getCode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && retry) {
                    MsiLog.log("ConnectFail code " + exception.getCode() + " ConnectFail desc " + exception.getDescription());
                    connectDevice(BluetoothApi.this, param, context, false);
                } else {
                    sendErrorFrom(BluetoothApi.this, context, ErrorTips.BLUETOOTH_NO_CONNECTION_FAIL);
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // Reads and writes are forwarded to onCharacteristicChanged, so they also emit
                // value-change events carrying the characteristic's current value.
                super.onCharacteristicRead(gatt, characteristic, status);
                onCharacteristicChanged(gatt, characteristic);


            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                onCharacteristicChanged(gatt, characteristic);
                com.meituan.msi.api.bluetooth.BluetoothLogger.log("onCharacteristicWrite ", "onCharacteristicWrite  = " + characteristic.getUuid().toString() + "status =" + status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicChanged(gatt, characteristic);
                BLECharacteristicValueChangeEvent event = new BLECharacteristicValueChangeEvent();
                event.deviceId = param.deviceId;
                event.serviceId = characteristic.getService().getUuid().toString().toUpperCase();
                event.characteristicId = characteristic.getUuid().toString().toUpperCase();
                // The raw bytes are sent Base64-encoded without line wraps, the same form
                // writeBLECharacteristicValue decodes, and both ids are upper-cased.
                event.value = new String(Base64.encode(characteristic.getValue(), Base64.NO_WRAP));
                com.meituan.msi.api.bluetooth.BluetoothLogger.log("onCharacteristicChanged ", "onCharacteristicChanged  = " + characteristic.getUuid().toString());
                characteristicModule.notifyValueChange(event);
            }
        };
    }

    private void notifyConnectionChange(String deviceId, boolean connected) {
        BLEConnectionStateChangeEvent stateChange = new BLEConnectionStateChangeEvent();
        stateChange.deviceId = deviceId;
        stateChange.connected = connected;
        // Assumes connectionStateModule is set. createConnectCallback creates it, and
        // closeBLEConnection checks for it before calling.
        connectionStateModule.notifyStateChange(stateChange);
    }

    private BluetoothGatt getGatt(final MsiContext context, final String deviceId) {
        BleBluetooth bleBluetooth = BleManager.getInstance().getConnectedBleBluetooth(deviceId);
        if (bleBluetooth == null || bleBluetooth.getBluetoothGatt() == null) {
            sendError(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return null;
        }
        return bleBluetooth.getBluetoothGatt();
    }

    private ScanCallback createScanScallback(final DevicesDiscoveryParam param, final MsiContext context) {
        return new BluetoothApiClosure2(this, param, context);
    }

    private boolean checkAvailable(final MsiContext context, String sceneToken) {
        // Returns true when the call must stop because an error was sent. The error is
        // not-initialised before openBluetoothAdapter or after closeBluetoothAdapter, and
        // not-available when Bluetooth is off.
        if (bluetoothAdapter == null) {
            sendError(context, ErrorTips.BLUETOOTH_NOT_INIT);
            return true;
        }
        if (!isAdapterAvailable(sceneToken)) {
            sendError(context, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
            return true;
        }
        return false;
    }

    private boolean hasServices(BleDevice bleDevice, List<String> services) {
        // A null list gives false; getConnectedBluetoothDevices handles the missing-filter case on
        // its own.
        if (services == null || bleDevice == null) {
            return false;
        }
        // The GATT services are looked up once and reused for every requested UUID.
        List<BluetoothGattService> servicesResult = BleManager.getInstance().getBluetoothGattServices(bleDevice);
        for (int i = 0; i < services.size(); i++) {
            // Each requested id is normalised through UuidUtils.parse, whose
            // IllegalArgumentException propagates to the caller.
            String temp = UuidUtils.parse(services.get(i)).toString();
            List<ParcelUuid> deVicesUUIDS = bleDevice.serviceUuids;
            if (deVicesUUIDS != null) {
                for (ParcelUuid parcelUuid : deVicesUUIDS) {
                    // Advertised UUIDs are compared case-sensitively with the normalised string,
                    // while the GATT services below are compared ignoring case.
                    if (parcelUuid.getUuid().toString().equals(temp)) {
                        return true;
                    }
                }
            }
            // With no GATT service list, the search ends at the first requested id that no
            // advertised UUID matched.
            if (servicesResult == null) {
                return false;
            }
            for (BluetoothGattService service : servicesResult) {
                if (temp.equalsIgnoreCase(service.getUuid().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    private List<UUID> parseServiceUuids(final DevicesDiscoveryParam param, final MsiContext context) {
        // Blank entries are skipped. An unparsable entry fails the whole request and returns null
        // after sending invalid data; an absent or empty list returns an empty list, which means
        // no filter.
        List<UUID> uuids = new ArrayList<>();
        if (param.services != null && !param.services.isEmpty()) {
            try {
                for (String service : param.services) {
                    if (!TextUtils.isEmpty(service)) {
                        uuids.add(UuidUtils.parse(service));
                    }
                }
            } catch (IllegalArgumentException e2) {
                sendError(context, ErrorTips.BLUETOOTH_INVALID_DATA);
                return null;
            }
        }
        return uuids;
    }

    @Nullable
    private BluetoothManagerProxy getDeviceProvider(String sceneToken) {
        // May return null; each caller maps that to its own error tip.
        return BleManager.getInstance().getBluetoothManager(sceneToken);
    }


    public static void connectDevice(BluetoothApi bluetoothApi, BLEConnectionParam param, MsiContext context, boolean retry) {
        // Always reconnects with retry false, so the attempt made from onConnectFail is the last
        // one.
        bluetoothApi.connectToDevice(param, context, false);
    }

    public static void sendErrorFrom(BluetoothApi bluetoothApi, MsiContext context, ErrorTips errBlueTooth) {
        bluetoothApi.sendError(context, errBlueTooth);
    }

    /**
     * Carries the same precondition as notifyConnectionChange: connectionStateModule must already
     * exist.
     */
    public static void notifyConnectionFrom(BluetoothApi blueToothApi, String deviceId, boolean connect) {
        blueToothApi.notifyConnectionChange(deviceId, connect);
    }

    //region 小程序其他生命周期下方法
    private void resetState() {
        // The records of stored devices and container connections are cleared whether or not an
        // adapter is set.
        deviceDetails.clear();
        containerDeviceIds.clear();
        if (bluetoothAdapter != null) {
            if (adapterModule != null) {
                adapterModule.unregister(MsiEnvironment.getContext());
                // Only adapterModule is nulled. The other modules keep their instances and are
                // registered again by the next scan or connection.
                adapterModule = null;
            }

            if (discoveryModule != null) {
                discoveryModule.unregister(MsiEnvironment.getContext());
            }
            if (characteristicModule != null) {
                characteristicModule.unregister(MsiEnvironment.getContext());
            }
            if (connectionStateModule != null) {
                connectionStateModule.unregister(MsiEnvironment.getContext());
            }
        }
    }

    /**
     * Stays registered on a connection's BleBluetooth. Each successful reading overwrites that
     * device's entry in the shared map, and failures leave the old value.
     */
    static final class RssiCallback extends BleRssiCallback {
        public String deviceId;
        public HashMap<String, Integer> rssiMap;

        public RssiCallback(final String deviceId, final HashMap<String, Integer> rssiMap) {
            this.deviceId = deviceId;
            this.rssiMap = rssiMap;
        }

        @Override
        public void onRssiFailure(BleException exception) {
        }

        @Override
        public void onRssiSuccess(int rssi) {
            // rssiMap is the class's deviceRssis, so readings become visible to the class as soon
            // as they arrive.
            rssiMap.put(deviceId, rssi);
        }
    }
}
