package com.dianping.titans.js.jshandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;

import com.dianping.titans.js.JsBridge;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.bridgeConfig.BridgeConfigGetter;
import com.meituan.android.common.horn.Horn;
import com.sankuai.meituan.android.knb.TitansXWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * getContactList, called from a page that the Horn bridge config allows, answers the device's contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetContactListJsHandlerTest {

    /** The device's contacts: one person. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Li Lei", "13800000000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void answersContactsOfTheProvider() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        JsHandlerFactory.registerJsHandler("getContactList", null, GetContactListJsHandler.class);
        TitansXWebView webView = new TitansXWebView(Robolectric.buildActivity(Activity.class).setup().get());
        BridgeConfigGetter.getInstance().init(RuntimeEnvironment.getApplication());
        Horn.setLocalConfig(BridgeConfigGetter.BIZ, "{\"enable\":true,\"bridges\":[\"getContactList\"],"
                + "\"front\":{\"TITANS\":{\"page.example/contacts\":[\"getContactList\"]}},\"back\":{}}");
        webView.loadUrl("https://page.example/contacts");

        ((JsBridge) shadowOf(webView).getJavascriptInterface(JsBridge.NAME)).postMessage("getContactList", "{\"sceneToken\":\"t\"}", "cb_1");
        String js = null;
        for (int i = 0; i < 100 && js == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(webView).getLastEvaluatedJavascript();
        }
        JSONObject answer = new JSONObject(js.substring(js.indexOf(',') + 1, js.lastIndexOf(");")));
        JSONArray contacts = answer.getJSONArray("contactList");
        assertEquals(1, contacts.length());
        assertEquals("Li Lei", contacts.getJSONObject(0).getString("firstName"));
        assertEquals("13800000000", contacts.getJSONObject(0).getString("phone"));
        Horn.setLocalConfig(BridgeConfigGetter.BIZ, null);
    }
}
