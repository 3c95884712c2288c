/*
 * Exposes city lookups to React Native JavaScript through promises. Each method obtains its object
 * from c.a with the application context and resolves with the result. Numeric IDs go out as
 * strings, and getCity parses its string ID back into a long, so IDs round-trip as strings. The
 * same PatchProxy gate and Throwable-to-reject handling as in AppProviderModule apply.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.config.c;
import com.meituan.hotel.android.compat.bean.CityData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CityProviderModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNCityProviderModule";

    public static ChangeQuickRedirect changeQuickRedirect;

    public CityProviderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void getLocationCityID(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "072967ac2ceff701a096c92ac5439fe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "072967ac2ceff701a096c92ac5439fe3");
            return;
        }
        try {
            // String.valueOf turns the result into text, so a value of 10 reaches JS as "10"
            // rather than a number.
            promise.resolve(String.valueOf(c.a(getReactApplicationContext()).a()));
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getSelectedCityID(Promise promise) {
        if (PatchProxy.isSupport(new Object[] {promise}, this, changeQuickRedirect, false, "d0d7fa048ee884e42b78b8668aefe696", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {promise}, this, changeQuickRedirect, false, "d0d7fa048ee884e42b78b8668aefe696");
            return;
        }
        try {
            // Same conversion as getLocationCityID, so both IDs can be passed straight to getCity.
            promise.resolve(String.valueOf(c.a(getReactApplicationContext()).b()));
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getCity(String id, Promise promise) {
        if (PatchProxy.isSupport(new Object[] {id, promise}, this, changeQuickRedirect, false, "51a487df506eefb53f4831b0dd9bb038", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {id, promise}, this, changeQuickRedirect, false, "51a487df506eefb53f4831b0dd9bb038");
            return;
        }
        try {
            // An id such as "abc", or a null id, makes Long.parseLong throw NumberFormatException,
            // which rejects the promise. If the lookup returns null, the field reads below throw
            // and also reject.
            CityData cityData = c.a(getReactApplicationContext()).a(Long.parseLong(id));
            WritableMap map = Arguments.createMap();
            // The id is turned back into a string to match the string IDs the two getters above
            // return.
            map.putString("id", String.valueOf(cityData.id));
            map.putString("name", cityData.name);
            // The coordinates stay doubles, so JS receives numbers for lat and lng.
            map.putDouble("lat", cityData.lat);
            map.putDouble("lng", cityData.lng);
            map.putString("pinyin", cityData.pinyin);
            map.putBoolean("isForeign", cityData.isForeign);
            promise.resolve(map);
        } catch (Throwable e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }
}
