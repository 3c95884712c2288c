package com.meituan.android.mrn.monitor;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Records of the installed bundles: one record per bundle, its first key the bundle name with the JS
 * size in bytes, then its version and install time.
 */
public final class BundleMonitor {
    private static JSONArray records = new JSONArray();

    private BundleMonitor() {
    }

    public static synchronized void collect() throws JSONException {
        JSONArray fresh = new JSONArray();
        for (MRNBundle bundle : MRNBundleManager.sharedInstance().getAllBundles()) {
            JSONObject record = new JSONObject();
            record.put(bundle.name, new File(bundle.getBundlePath()).length());
            record.put("version", bundle.version);
            record.put("timestamp", bundle.timestamp);
            fresh.put(record);
        }
        records = fresh;
    }

    public static synchronized JSONArray getRecords() {
        return records;
    }
}
