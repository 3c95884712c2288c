package com.meituan.android.mrn.debug.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.MRNTestHost;
import com.meituan.android.mrn.config.ConfigCenter;
import com.meituan.android.mrn.debug.MRNDevLoadActivity;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The storage, settings and app-facts modules, called through the runtime of a started MRN page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsModulesTest {
    private Application app;
    private MRNDevLoadActivity page;

    @Before
    public void setUp() throws Exception {
        app = MRNTestHost.init();
        page = MRNTestHost.startDebugPage();
    }

    private PromiseImpl call(String module, String method, Object... args) throws InterruptedException {
        return MRNTestHost.call(page, module, method, args);
    }

    private static Map<String, Object> options(boolean isStorage, boolean isUserRelated) {
        Map<String, Object> options = new HashMap<>();
        options.put("isStorage", isStorage);
        options.put("isUserRelated", isUserRelated);
        return options;
    }

    @Test
    public void cipsStorageRoundTripsEachTypeAndKeepsScopesApart() throws Exception {
        assertTrue((Boolean) call("MRNCIPSModule", "setString", "shop", "title", "apples", null).value);
        assertEquals("apples", call("MRNCIPSModule", "getString", "shop", "title", "none", null).value);
        call("MRNCIPSModule", "setDouble", "shop", "price", 2.5, null);
        assertEquals(2.5, call("MRNCIPSModule", "getDouble", "shop", "price", 0, null).value);
        call("MRNCIPSModule", "batchSetValues", "shop", Arrays.asList("count", "fresh"), Arrays.asList(3, true), options(false, false));
        ReadableArray values = (ReadableArray) call("MRNCIPSModule", "batchGetValues", "shop", Arrays.asList("count", "fresh"), Arrays.asList(0, false), options(false, false)).value;
        assertEquals(3.0, values.getDouble(0), 0);
        assertTrue(values.getBoolean(1));
        assertFalse((Boolean) call("MRNCIPSModule", "isExist", "shop", "count", null).value);

        call("MRNCIPSModule", "updateUserId", "42");
        call("MRNCIPSModule", "setString", "shop", "cart", "mine", options(true, true));
        call("MRNCIPSModule", "updateUserId", "43");
        assertEquals("none", call("MRNCIPSModule", "getString", "shop", "cart", "none", options(true, true)).value);

        assertTrue((Boolean) call("MRNCIPSModule", "remove", "shop", "title", null).value);
        assertEquals(Collections.singletonMap("price", "2.5"), ((ReadableMap) call("MRNCIPSModule", "getAll", "shop", null).value).toHashMap());
        PromiseImpl noName = call("MRNCIPSModule", "setString", "", "title", "x", null);
        assertEquals("WRONG_ARGUMENT", noName.code);
        assertEquals("fallback", call("MRNCIPSModule", "getString", "", "title", "fallback", null).value);
    }

    @Test
    public void appProviderAnswersTheInstalledPackage() throws Exception {
        ReadableMap info = (ReadableMap) call("MRNAppProviderModule", "getAppInfo").value;
        assertEquals(app.getPackageName(), info.getString("prefix"));
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, info.getString("versionName"));
        assertEquals("0.63.3", info.getString("rnVersion"));
        assertEquals("Android", call("MRNAppProviderModule", "getPlatform").value);
    }

    @Test
    public void cityProviderReadsTheCityStoreAndRejectsAnUnknownCity() throws Exception {
        CIPStorageCenter cities = CIPStorageCenter.instance(app, "mrn_city");
        cities.setLong("location_city_id", 1L);
        cities.setString("city_1", "{\"id\":1,\"name\":\"北京\",\"lat\":39.9,\"lng\":116.4,\"pinyin\":\"beijing\"}");

        assertEquals("1", call("MRNCityProviderModule", "getLocationCityID").value);
        assertEquals("-1", call("MRNCityProviderModule", "getSelectedCityID").value);
        ReadableMap city = (ReadableMap) call("MRNCityProviderModule", "getCity", "1").value;
        assertEquals("北京", city.getString("name"));
        assertEquals(116.4, city.getDouble("lng"), 0);
        assertFalse(call("MRNCityProviderModule", "getCity", "2").resolved);
    }

    @Test
    public void developerSettingsSwitchTheEngineOfAHost() throws Exception {
        assertTrue((Boolean) call("DeveloperSettingsModule", "setFpsDebugEnabled", "mrn", true).value);
        assertTrue((Boolean) call("DeveloperSettingsModule", "isFpsDebugEnabled", "mrn").value);
        assertTrue((Boolean) call("DeveloperSettingsModule", "isDevSupportEnabled", "mrn").value);
        call("DeveloperSettingsModule", "setElementInspectorEnabled", "mrn", true);
        assertTrue((Boolean) call("DeveloperSettingsModule", "isElementInspectorEnabled", "mrn").value);
        assertEquals("NULL_POINTER", call("DeveloperSettingsModule", "isFpsDebugEnabled", "no-such-biz").code);
    }

    @Test
    public void featureManagerListsConfigsAndWritesDebugValues() throws Exception {
        ReadableArray entries = (ReadableArray) call("MRNFeatureManagerModule", "getRegistrationInfo").value;
        assertEquals(ConfigCenter.ENGINE_RECYCLE_TIMEOUT, entries.getMap(0).getString("key"));
        assertEquals(String.valueOf(MRNEngine.getRecycleTimeOut()), entries.getMap(0).getString("value"));

        assertTrue(call("MRNFeatureManagerModule", "setDebugValue", ConfigCenter.ENGINE_RECYCLE_TIMEOUT, "600").resolved);
        ReadableMap entry = (ReadableMap) call("MRNFeatureManagerModule", "getRegistrationInfoByKey", ConfigCenter.ENGINE_RECYCLE_TIMEOUT).value;
        assertEquals("600", entry.getString("value"));
        assertEquals("debug", entry.getArray("valueSlotList").getMap(0).getString("type"));
        assertEquals(600, MRNEngine.getRecycleTimeOut());
        assertFalse(call("MRNFeatureManagerModule", "setDebugValue", "no_such_key", "1").resolved);
        assertNull(call("MRNFeatureManagerModule", "getRegistrationInfoByKey", "no_such_key").value);
    }
}
