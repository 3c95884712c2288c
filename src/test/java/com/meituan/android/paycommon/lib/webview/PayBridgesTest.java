package com.meituan.android.paycommon.lib.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.ContactsContract;

import com.dianping.titans.js.JsBridge;
import com.sankuai.meituan.android.knb.TitansXWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Meituan Pay's bridges as the app's start registers them. */
@RunWith(RobolectricTestRunner.class)
public class PayBridgesTest {

    /** The device's contacts: the picked phone entry. */
    public static class Phones extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            cursor.addRow(new Object[]{"+86 138-0000 0000", "Han Meimei"});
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

    private Activity activity;
    private TitansXWebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new TitansXWebView(activity);
        webView.loadUrl("https://pay.example/index.html");
    }

    private JSONObject call(String method, String args) throws Exception {
        ((JsBridge) shadowOf(webView).getJavascriptInterface(JsBridge.NAME)).postMessage(method, args, "cb_1");
        shadowOf(Looper.getMainLooper()).idle();
        return lastAnswer();
    }

    private JSONObject lastAnswer() throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        if (js == null) {
            return null;
        }
        return new JSONObject(js.substring(js.indexOf(',') + 1, js.lastIndexOf(");")));
    }

    @Test
    public void copyToClipboardCopiesTheText() throws Exception {
        assertEquals("success", call("copyToClipboard", "{\"text\":\"T123\"}").getString("status"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openThirdPartyWalletOpensTheBrandsWalletOrFails() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        assertEquals("success", call("openThirdPartyWallet", "{}").getString("status"));
        assertEquals("mipay://walletapp?id=mipay.bankCardList", shadowOf(activity).getNextStartedActivity().getDataString());

        ReflectionHelpers.setStaticField(Build.class, "BRAND", "robolectric");
        assertEquals("fail", call("openThirdPartyWallet", "{}").getString("status"));
    }

    @Test
    public void pickContactPhoneNumberAnswersThePickedNumberOrCancel() throws Exception {
        Robolectric.setupContentProvider(Phones.class, ContactsContract.AUTHORITY);
        assertNull(call("pickContactPhoneNumber", "{}"));
        assertEquals(400, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        webView.onActivityResult(400, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        JSONObject answer = lastAnswer();
        assertEquals("+8613800000000", answer.getString("phoneNumber"));
        assertEquals("Han Meimei", answer.getString("name"));

        webView.onActivityResult(400, Activity.RESULT_CANCELED, null);
        assertEquals(10901, lastAnswer().getInt("errorCode"));
    }
}
