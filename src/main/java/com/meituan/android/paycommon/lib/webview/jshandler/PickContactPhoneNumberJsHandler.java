/*
 * Lets a web page pick a phone number from the system contacts and returns it with the contact's
 * display name. exec starts the picker from the host activity with request code 400.
 * onActivityResult handles that code: it queries the returned URI, keeps only digits and '+' in
 * the number, and answers with a JSON object holding phoneNumber and name. A missing activity, a
 * picker that can't start, empty results and query errors each end in an error callback, and a
 * cancel answers with code 10901.
 */
package com.meituan.android.paycommon.lib.webview.jshandler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.webview.jshandler.PayBaseJSHandler;

import org.json.JSONObject;

/**
 * 选择系统联系人电话号码,返回电话号码和姓名
 */
public class PickContactPhoneNumberJsHandler extends PayBaseJSHandler {
    /**
     * Sent to the page when the user backs out of the picker, which returns RESULT_CANCELED.
     */
    private static final int ERROR_CODE_USER_CANCEL = 10901;

    @Override
    public void exec() {
        if (jsHost().getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            // On this brand the pick intent is pinned to the system contacts package, so only that
            // app can answer it.
            if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
                intent.setPackage("com.android.contacts");
            }
            // Picking from the phone data URI makes the returned URI point at a phone row, whose
            // NUMBER and DISPLAY_NAME columns are read later.
            intent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            try {
                jsHost().getActivity().startActivityForResult(intent, 400);
            } catch (ActivityNotFoundException e) {
                AnalyseUtils.logEvent("b_an74lgy8", new AnalyseUtils.MapBuilder()
                        .add("scene", "PickContactPhoneNumberJsHandler_exec")
                        .add("message", e.getMessage())
                        .map);
                jsCallbackErrorMsg("");
                AnalyseUtils.reportError("i版调起通讯录失败",  Build.DEVICE, null);
            }
        } else {
            jsCallbackPayError("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must match the request code passed to startActivityForResult in exec.
        if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    Cursor cursor = null;
                    try {
                        cursor = jsHost().getContext().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            // Only the first row is read, and its raw number is filtered; for
                            // example "+1 (555) 010-2030" becomes "+15550102030".
                            String telephone = dealWithRawPhoneNumberData(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("phoneNumber", telephone);
                            jsonObject.put("name", name);
                            jsCallback(jsonObject);
                        } else {
                            jsCallbackPayError();
                        }
                    } catch (Exception e) {
                        AnalyseUtils.logEvent("b_an74lgy8", new AnalyseUtils.MapBuilder()
                                .add("scene", "PickContactPhoneNumberJsHandler_onActivityResult")
                                .add("message", e.getMessage())
                                .map);
                        // Any query or JSON failure reaches the page with the exception text, and
                        // the finally block still closes the cursor.
                        jsCallbackErrorMsg("" + e.toString());
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    jsCallbackPayError();
                }
            } else {
                if (resultCode == Activity.RESULT_CANCELED) {
                    jsCallbackPayError(ERROR_CODE_USER_CANCEL);
                }
            }
        }
    }

    /**
     * Keeps the accepted characters in their input order, so an input made only of spaces or
     * dashes yields an empty string.
     */
    private String dealWithRawPhoneNumberData(String rawPhoneNumberData) {
        char[] chars = rawPhoneNumberData.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if (isValidChar(chars[i])) {
                stringBuilder.append(chars[i]);
            }
        }
        return stringBuilder.toString();
    }

    private boolean isValidChar(char rawPhoneNumberChar) {
        return rawPhoneNumberChar >= '0' && rawPhoneNumberChar <= '9' || rawPhoneNumberChar == '+';
    }
}
