/*
 * Answers a page's request for the phone contact list. It first asks for the contact-read
 * permission through the host activity. Once that is granted, it reads name and number rows on a
 * thread pool and returns them as a JSON array. A denied permission or a missing activity is
 * reported as a failure instead, so each path ends in a single callback to the page.
 */
package com.dianping.titans.js.jshandler;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dianping.titans.utils.ContentResolverProvider;
import com.meituan.android.privacy.interfaces.p;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBRuntime;
import com.sankuai.titans.result.IRequestPermissionCallback;
import com.sankuai.titans.result.TitansPermissionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetContactListJsHandler extends BaseJsHandler {

    @Override
    public void exec() {

        final Context context = jsHost().getContext();
        // The permission request needs an Activity, so without one the handler answers at once
        // with the fixed failure result and never asks.
        if (jsHost().getActivity() != null) {
            final String sceneToken = getSceneToken();
            TitansPermissionUtil.requestPermission(jsHost().getActivity(), "Contacts.read", sceneToken, new IRequestPermissionCallback() {
                @Override
                public void onResult(boolean success, int resultCode) {
                    if (success) {
                        queryAndReturnContacts(context, getSceneToken());
                    } else {
                        // A denial passes the permission result code through unchanged and puts
                        // the scene token into the message.
                        jsCallbackError(resultCode, "requestPermission error sceneToken is " + sceneToken);
                    }
                }
            });
        } else {
            jsFailedCallback();
        }

    }

    /**
     * Builds the no-activity reply: authorized false, the error code as the string "-100", and
     * status "fail".
     */
    private void jsFailedCallback() {
        JSONObject result = new JSONObject();
        try {
            result.put("authorized", false);
            result.put("errorCode", "-100");
            result.put("errorMsg", "no auth");
            result.put("_apiVersion", getApiVersion());
            result.put("status", "fail");
        } catch (JSONException e) {
        }
        jsCallback(result);
    }

    private void queryAndReturnContacts(final Context context, final String sceneToken) {
        // The contact read runs off the calling thread, and the reply is sent from the pool
        // thread.
        KNBRuntime.getRuntime().executeOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final int LIMIT_COUNT;
                final int INDEX;
                // Paging applies only when "limit" is present; a missing "index" then reads as 0,
                // and a limit of 0 or less turns paging off.
                if(jsBean().argsJson.has("limit")){
                    LIMIT_COUNT = jsBean().argsJson.optInt("limit");
                    INDEX = jsBean().argsJson.optInt("index");
                }else{
                    LIMIT_COUNT = 0;
                    INDEX = 0;
                }
                final boolean isLimitSort = LIMIT_COUNT>0;

                final String[] projection = {
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER};

                String sortOrder = "_id asc ";
                if(isLimitSort){
                    // Example: limit 20 and index 40 give "_id asc LIMIT 20 OFFSET 40", which
                    // selects rows 41 to 60 in id order.
                    sortOrder += String.format("LIMIT %d OFFSET %d",LIMIT_COUNT,INDEX);
                }

                JSONObject result = new JSONObject();
                Cursor cursor = null;
                boolean authorized = false;
                p cr = ContentResolverProvider.getContentResolver(context, sceneToken);
                try {
                    // Any exception here leaves the cursor null and authorized false, so the reply
                    // carries an empty list.
                    cursor = cr.a(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, sortOrder);
                    authorized = true;
                } catch (Exception e) {
                    // a failed query is reported as not authorized
                }

                JSONArray contactList = new JSONArray();

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Columns are read by position, so indices 0 and 1 must keep the
                        // projection order of display name, then number.
                        String firstName = cursor.getString(0);
                        String phone = cursor.getString(1);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("firstName", firstName);
                            // The whole display name goes into firstName, and lastName is always
                            // empty.
                            jsonObject.put("lastName", "");
                            jsonObject.put("phone", phone);
                            contactList.put(jsonObject);
                        } catch (JSONException e) {
                        }
                    }
                    cursor.close();
                }

                try {
                    // Authorized is true whenever the query returned without throwing, even if no
                    // rows came back.
                    result.put("authorized", authorized);
                    result.put("contactList", contactList);
                    result.put("_apiVersion", getApiVersion());
                } catch (Exception e) {
                }
                jsCallback(result);
            }
        });
    }

    @Override
    public String getApiVersion() {
        // This version string appears in both the success reply and the no-activity failure reply.
        return "1.1.0";
    }

    @Override
    public int jsHandlerType() {
        return 1;
    }

}
