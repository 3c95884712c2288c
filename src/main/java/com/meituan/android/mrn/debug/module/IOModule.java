/*
 * Lets JavaScript pick a document through the system picker, or read a JSON asset into a
 * name-to-version map, with each result delivered through a Promise. selectFile registers a
 * FilePickerListener holding the promise and then launches the picker with READ_REQUEST_CODE. The
 * listener reacts only to that code: it unregisters itself and then resolves with the chosen URI
 * string or rejects. getAssetsContent finishes within the call, parsing the asset as a JSON array
 * of objects.
 */
package com.meituan.android.mrn.debug.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.mrn.utils.AssetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * 打开文件
 */
public class IOModule extends ReactContextBaseJavaModule {

    /**
     * Name that JavaScript uses to reach this module; getName returns it.
     */
    public static final String MODULE_NAME = "MRNIOModule";

    /**
     * Request code shared by selectFile and FilePickerListener. The listener ignores results that
     * carry any other code, so both sides must use this same value.
     */
    public static final int READ_REQUEST_CODE = 42;

    public static ChangeQuickRedirect changeQuickRedirect;

    public IOModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 选择文件
     */
    @ReactMethod
    public void selectFile(Promise promise) {
        // When PatchProxy.isSupport reports a replacement for this method, the call goes to
        // accessDispatch and the body below is skipped; the other guarded methods here follow the
        // same pattern.
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "ea38dabc3de6a0e908d49774778d2611", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "ea38dabc3de6a0e908d49774778d2611");
            return;
        }
        try {
            Intent intent;
            // KITKAT and later use ACTION_OPEN_DOCUMENT, and earlier releases use
            // ACTION_GET_CONTENT; both accept any MIME type and offer only openable items.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            // The listener is added before the activity starts. Every call adds a fresh listener,
            // and each listener removes itself only when a READ_REQUEST_CODE result reaches it.
            getReactApplicationContext().addActivityEventListener(new FilePickerListener(getReactApplicationContext(), promise));
            getReactApplicationContext().startActivityForResult(intent, READ_REQUEST_CODE, null);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getAssetsContent(String assetsName, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{assetsName, promise}, this, changeQuickRedirect, false, "539e68424e11ed2b5bb42e3933977c0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assetsName, promise}, this, changeQuickRedirect, false, "539e68424e11ed2b5bb42e3933977c0e");
            return;
        }
        // Null and empty names are both rejected with ILLEGAL_ARGUMENT before any asset is read.
        if (TextUtils.isEmpty(assetsName)) {
            promise.reject("ILLEGAL_ARGUMENT", "文件名为空");
            return;
        }
        try {
            String result = AssetUtils.readAssetFile(getReactApplicationContext(), assetsName, false);
            // An empty or null read result skips parsing and rejects with EMPTY_RESULT.
            if (!TextUtils.isEmpty(result)) {
                WritableMap map = Arguments.createMap();
                // The content must be a JSON array of objects, each with string "name" and
                // "version". For example, [{"name":"a","version":"1"},{"name":"a","version":"2"}]
                // resolves to {a: "2"}, because a repeated name overwrites the earlier entry. Any
                // other shape throws, and the catch below rejects the promise.
                JsonElement element = new JsonParser().parse(result);
                JsonArray arr = element.getAsJsonArray();
                Iterator it = arr.iterator();
                while (it.hasNext()) {
                    JsonElement json = (JsonElement) it.next();
                    map.putString(
                            json.getAsJsonObject().get("name").getAsString(),
                            json.getAsJsonObject().get("version").getAsString()
                    );
                }
                promise.resolve(map);
            } else {
                promise.reject("EMPTY_RESULT", "文件内容为空");
            }
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Serves one selectFile call and settles that call's promise. It holds the context only
     * weakly, so a pending listener cannot keep the context alive.
     */
    static final class FilePickerListener implements ActivityEventListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        public WeakReference<ReactApplicationContext> contextRef;
        public Promise promise;

        public FilePickerListener(ReactApplicationContext context, Promise promise) {
            if (PatchProxy.isSupport(new Object[]{context, promise}, this, changeQuickRedirect, false, "e592415dba5f4386c43aeb7369d07b47", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, promise}, this, changeQuickRedirect, false, "e592415dba5f4386c43aeb7369d07b47");
                return;
            }
            contextRef = new WeakReference<>(context);
            this.promise = promise;
        }

        @Override
        public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (requestCode == READ_REQUEST_CODE) {
                // If the context has already been collected, the removal is skipped, but the
                // promise is still settled below.
                if (contextRef != null && contextRef.get() != null) {
                    contextRef.get().removeActivityEventListener(this);
                }
                // A cancelled picker, or a result with no data, rejects with FAIL; otherwise the
                // selected URI goes back as a string.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    promise.resolve(uri.toString());
                } else {
                    promise.reject("FAIL", "打开文件失败！");
                }
            }
        }

        /**
         * Nothing happens here; only activity results matter to this listener.
         */
        @Override
        public final void onNewIntent(Intent intent) {

        }
    }
}
