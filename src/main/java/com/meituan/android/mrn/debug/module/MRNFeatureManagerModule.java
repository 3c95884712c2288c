/*
 * Gives JavaScript a view of every registered config entry and lets it write debug overrides.
 * getRegistrationInfo walks the keys of ConfigCenter.configStore and turns each entry into a map:
 * the key, its readable type, its description, its current value as JSON, and one record per value
 * slot. transformValue turns the shared ConfigHandlerRegistry.containsAllList instance into a
 * marker string, and setDebugValue turns that marker back into the same instance. Other values
 * cross the bridge as Gson JSON text. Each bridge method rejects its promise on any exception
 * instead of throwing.
 */
package com.meituan.android.mrn.debug.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.handler.CustomConfigHandler;
import com.meituan.android.mrn.config.handler.ConfigHandlerRegistry;
import com.meituan.android.mrn.config.handler.DebugConfigHandler;
import com.meituan.android.mrn.config.ConfigCenter;
import com.meituan.android.mrn.utils.config.ConfigValueSlot;
import com.meituan.android.mrn.utils.config.ConfigEntry;
import com.meituan.android.mrn.utils.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MRNFeatureManagerModule extends ReactContextBaseJavaModule {
  /**
   * Passed to every PatchProxy check in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final String MODULE_NAME = "MRNFeatureManagerModule";
  /**
   * Marker sent in place of the containsAllList instance. Because that instance is matched by
   * identity, it cannot be rebuilt from JSON.
   */
  public static final String CONTAINS_ALL_LIST_VALUE = "CONTAINS_ALL_LIST";

  public MRNFeatureManagerModule(@NonNull ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void getRegistrationInfo(Promise promise) {
    // When PatchProxy reports a replacement, the call goes to it and the body is skipped; the same
    // guard opens every method here.
    if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "737181d615a671b66c711e5c769aed9a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "737181d615a671b66c711e5c769aed9a");
      return;
    }
    try {
      WritableArray pushEntries = Arguments.createArray();
      // Builds one map per registered key in the store's key order, so an empty store resolves an
      // empty array.
      for (String key : ConfigCenter.configStore.getKeys()) {
        pushEntries.pushMap(getRegistrationInfoByKey(key));
      }

      promise.resolve(pushEntries);

    } catch (Exception e) {
      promise.reject(e);
      e.printStackTrace();
    }
  }

  /**
   * Returns null when the key has no entry, and the public overload then resolves with null.
   */
  private WritableMap getRegistrationInfoByKey(String key) {
    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "5ff2e82537808bfd939651ac1d1ccb72", 4611686018427387904L)) {
      return (WritableMap) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "5ff2e82537808bfd939651ac1d1ccb72");
    }
    ConfigEntry<Object> configEntry = ConfigCenter.configStore.getEntry(key);
    if (configEntry == null) {
      return null;
    }

    WritableMap map = Arguments.createMap();
    map.putString("key", key);

    // TypeToken's toString gives the full generic type name, so a List of String reads as
    // java.util.List<java.lang.String> rather than just List.
    map.putString("type", TypeToken.get(configEntry.valueType).toString());
    map.putString("description", configEntry.description);
    // The value is sent as a JSON string, not a native JS value, so the caller must parse it.
    map.putString("value", transformValue(configEntry.getValue()));
    map.putArray("valueSlotList", getValueSlotList(configEntry.valueSlots));

    return map;
  }

  @ReactMethod
  public void getRegistrationInfoByKey(String key, Promise promise) {
    if (PatchProxy.isSupport(new Object[]{key, promise}, this, changeQuickRedirect, false, "562cc29c02caca59b5e7a06f9ba6a599", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{key, promise}, this, changeQuickRedirect, false, "562cc29c02caca59b5e7a06f9ba6a599");
      return;
    }
    try {

      promise.resolve(getRegistrationInfoByKey(key));


    } catch (Exception e) {
      promise.reject(e);
      e.printStackTrace();
    }
  }

  private String transformValue(Object value) {
    if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "75490e06d099b482b58f782faeb02192", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "75490e06d099b482b58f782faeb02192");
    }
    if (value == ConfigHandlerRegistry.containsAllList) {
      return CONTAINS_ALL_LIST_VALUE;
    }
    return JsonUtils.toJson(value);
  }


  /**
   * Emits one record per slot in list order. A null list throws here, and the calling bridge
   * method turns that into a rejection.
   */
  private WritableArray getValueSlotList(List<ConfigValueSlot> valueSlots) {
    if (PatchProxy.isSupport(new Object[]{valueSlots}, this, changeQuickRedirect, false, "aff2da9b714ca82333424f90d5a3e96d", 4611686018427387904L)) {
      return (WritableArray) PatchProxy.accessDispatch(new Object[]{valueSlots}, this, changeQuickRedirect, false, "aff2da9b714ca82333424f90d5a3e96d");
    }
    WritableArray array = Arguments.createArray();
    for (ConfigValueSlot slot : valueSlots) {
      WritableMap valueMap = Arguments.createMap();

      valueMap.putString("type", getSlotType(slot));
      // Sent separately because value is always a string here and cannot on its own show whether
      // the slot holds anything.
      valueMap.putBoolean("existsValue", slot.hasValue());
      valueMap.putString("value", transformValue(slot.getValue()));
      array.pushMap(valueMap);
    }
    return array;
  }

  /**
   * Tests the listed handler types in order and returns the label of the first match; any other
   * slot is reported as Unknown.
   */
  private String getSlotType(ConfigValueSlot slot) {
    if (PatchProxy.isSupport(new Object[]{slot}, this, changeQuickRedirect, false, "9fb6ad9b29f804a256336a358d2bf2df", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{slot}, this, changeQuickRedirect, false, "9fb6ad9b29f804a256336a358d2bf2df");
    }
    if (slot instanceof DebugConfigHandler) {
      return "debug";
    } else if (slot instanceof com.meituan.android.mrn.config.handler.HornConfigHandler) {
      return "horn";
    } else if (slot instanceof CustomConfigHandler) {
      return "custom";
    } else {
      return "Unknown";
    }
  }

  @ReactMethod
  public void setDebugValue(String key, String jsonValue, Promise promise) {
    if (PatchProxy.isSupport(new Object[]{key, jsonValue, promise}, this, changeQuickRedirect, false, "c6c99c730b378e0a43553422ea02d595", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{key, jsonValue, promise}, this, changeQuickRedirect, false, "c6c99c730b378e0a43553422ea02d595");
      return;
    }
    try {
      DebugConfigHandler<Object> handler = ConfigCenter.handlerRegistry.getDebugHandler(key);
      Object value;
      // Checked before any JSON parsing, so the marker becomes the exact shared instance that
      // transformValue compares with ==.
      if (CONTAINS_ALL_LIST_VALUE.equals(jsonValue)) {
        value = ConfigHandlerRegistry.containsAllList;
      } else {
        // Parses with the debug handler's declared type. For example, ["a","b"] with a List of
        // String type gives a two-element list. Malformed JSON throws and rejects the promise.
        value = JsonUtils.getGson().fromJson(jsonValue, handler.getValueType());
      }
      ConfigCenter.handlerRegistry.debugWriteback(key, value);

      // Resolves true only after debugWriteback returns without throwing.
      promise.resolve(true);

    } catch (Exception e) {
      promise.reject(e);
      e.printStackTrace();
    }
  }

  @NonNull
  @Override
  public String getName() {
    // Name under which JavaScript looks this module up.
    return MODULE_NAME;
  }
}
