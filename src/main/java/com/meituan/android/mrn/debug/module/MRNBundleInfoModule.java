/*
 * Turns BundleMonitor records into a string map for JavaScript. Each method calls collect, reads
 * the records array, and groups the objects by the first key their keys() iterator returns.
 * getMoreBundleInfo keeps only that first key's value, while getMoreBundleInfoWithParam also adds
 * a "name: value" line for each remaining key. Records that share a first key are joined into one
 * string with a separator line, in array order.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.monitor.BundleMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MRNBundle 调试信息
 */
public class MRNBundleInfoModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNBundleInfoModule";

    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNBundleInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getMoreBundleInfo(Promise promise){
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "0043ea31567c122ee0b73aaaef74db9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "0043ea31567c122ee0b73aaaef74db9b");
            return;
        }
        try {
            BundleMonitor.collect();
            JSONArray bundleArr = BundleMonitor.getRecords();
            WritableMap bundleInfoMap = Arguments.createMap();
            for (int i = 0; i < bundleArr.length(); i++) {
                JSONObject jsonObject = bundleArr.getJSONObject(i);
                //一个bundle的信息只有一条
                String key = jsonObject.keys().next();
                if (bundleInfoMap.hasKey(key)) {
                    // Two records {"a":1} and {"a":2} produce a → "1\n---\n2", in array order.
                    String value = bundleInfoMap.getString(key) + "\n" + "---" + "\n" + jsonObject.get(key).toString();
                    bundleInfoMap.putString(key,value);
                } else {
                    bundleInfoMap.putString(key,jsonObject.get(key).toString());
                }
            }
            promise.resolve(bundleInfoMap);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getMoreBundleInfoWithParam(Promise promise){
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "5334112e0f3a7435663bdc9cbe93c32a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "5334112e0f3a7435663bdc9cbe93c32a");
            return;
        }
        try {
            BundleMonitor.collect();
            JSONArray bundleArr = BundleMonitor.getRecords();
            WritableMap bundleInfoMap = Arguments.createMap();
            for (int i = 0; i < bundleArr.length(); i++) {
                StringBuilder stringBuilder = new StringBuilder();
                JSONObject jsonObject = bundleArr.getJSONObject(i);
                //一个bundle的信息只有一条
                Iterator<String> keys = jsonObject.keys();
                String key = keys.next();
                // The first key's value comes first after a fixed label, followed by one line per
                // remaining key. For example, {"a":5,"x":"y"} yields the label line with 5, then
                // "x: y".
                stringBuilder.append("指标值: " + jsonObject.get(key));
                while (keys.hasNext()) {
                    String paramKey = keys.next();
                    stringBuilder.append("\n" + paramKey + ": " + jsonObject.get(paramKey));
                }
                // Repeated first keys are joined with a longer dashed separator than
                // getMoreBundleInfo uses.
                if (bundleInfoMap.hasKey(key)) {
                    String value = bundleInfoMap.getString(key) + "\n" + "-----------" + "\n" + stringBuilder.toString();
                    bundleInfoMap.putString(key,value);
                } else {
                    bundleInfoMap.putString(key,stringBuilder.toString());
                }
            }
            promise.resolve(bundleInfoMap);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
