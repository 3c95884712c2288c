package com.meituan.android.mrn.debug;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Opens pages for the MRN debug kit inside this app. */
public final class DebugLauncher {
    private DebugLauncher() {
    }

    /**
     * Opens {@code url} in the container of this app that answers it, with {@code params} as extras;
     * answers what was opened (url, bizName, container).
     */
    public static Map<String, Object> jumpByUrl(Activity activity, String url, String bizName, Map<String, Object> params) throws IOException, JSONException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.getPackageName());
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IOException("no container answers " + url);
        }
        activity.startActivity(intent);
        Map<String, Object> result = new HashMap<>();
        result.put("url", url);
        result.put("bizName", bizName);
        result.put("container", info.activityInfo.name);
        return result;
    }

    /** Opens the component {@code moduleName} of bundle {@code rn_<biz>_<entry>} in the container of {@code url}. */
    public static void openMRNPage(Activity activity, String url, String bundleName, String moduleName, String bizName, Map<String, String> params) {
        String entry = bundleName.startsWith("rn_" + bizName + "_") ? bundleName.substring(bizName.length() + 4) : bundleName;
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("mrn_biz", bizName)
                .appendQueryParameter("mrn_entry", entry)
                .appendQueryParameter("mrn_component", moduleName);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()).setPackage(activity.getPackageName()));
    }
}
