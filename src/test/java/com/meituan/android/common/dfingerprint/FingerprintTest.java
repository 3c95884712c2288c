package com.meituan.android.common.dfingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.fingerprint.FingerprintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fingerprint that the cart's requests carry: the DFP collector's JSON of this device. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    @Test
    public void fingerprintHoldsTheDevicesFieldsAndTheFullDataOncePerDay() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("buyer&co=1@example.com", "com.example"));

        JsonObject first = JsonParser.parseString(new FingerprintManager(app).fingerprint()).getAsJsonObject();

        assertEquals(Build.MODEL, first.get("model").getAsString());
        assertEquals(Build.BRAND, first.get("brand").getAsString());
        assertEquals("a1b2c3", first.get("androidId").getAsString());
        assertEquals("android", first.get("platform").getAsString());
        assertEquals("nopermission", first.get("IMEI").getAsString());
        assertEquals("1", first.get("is_emu").getAsString());
        // the full device data, once a day
        assertEquals("1", first.get("if").getAsString());
        assertEquals(app.getPackageName(), first.get("packageName").getAsString());
        // the form's separators are taken out of the names
        assertEquals("[buyerco1@example.com]", first.get("account").getAsString());

        JsonObject second = JsonParser.parseString(new FingerprintManager(app).fingerprint()).getAsJsonObject();
        assertEquals("0", second.get("if").getAsString());
        assertFalse(second.has("account"));
        assertTrue(second.has("model"));
    }
}
