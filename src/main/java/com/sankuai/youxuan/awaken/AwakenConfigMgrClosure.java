/*
 * Reacts to a Horn configuration change by saving three boolean feature flags to CIP storage. If
 * the nested awaken section parses to a config that differs from the one the manager holds, it
 * also saves that section's raw JSON to preferences and installs the new config on the manager.
 */
package com.sankuai.youxuan.awaken;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.singleton.ApplicationHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.common.utils.PreferencesUtils;

import java.util.Arrays;

import org.json.JSONObject;

public final class AwakenConfigMgrClosure implements HornCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AwakenConfigMgr mgr;
    public final Context context;

    public AwakenConfigMgrClosure(AwakenConfigMgr mgr, Context context) {
        this.mgr = mgr;
        this.context = context;
    }

    @Override
    public final void onChanged(boolean b, String s) {
        try {
            JSONObject object = new JSONObject(s);
            // optBoolean yields false for missing or non-boolean keys, so absent flags are stored
            // as false.
            boolean pauseWebView = object.optBoolean("pause_webView");
            boolean trimMemory = object.optBoolean("trim_memory");
            boolean disableBgDraw = object.optBoolean("bg_draw_disable");

            CIPStorageCenter storageCIP = CIPStorageCenter.instance(context, "youxuan_config");
            storageCIP.setBoolean("pause_webView", pauseWebView);
            storageCIP.setBoolean("trim_memory", trimMemory);
            storageCIP.setBoolean("bg_draw_disable", disableBgDraw);

            // getJSONObject throws when the section is missing. By then the flags above are
            // already saved, but the awaken config is left untouched.
            String jsonData = object.getJSONObject("yx_third_channel_app").toString();

            Gson gson = AwakenConfigMgr.getGson(mgr);
            AwakenConfigMgr.AwakenConfig config = gson.fromJson(jsonData, AwakenConfigMgr.AwakenConfig.class);
            // The comparison uses the raw field rather than getConfig, so while no config is held,
            // any parsed config counts as new. A null from the custom deserializer is discarded.
            if (config != null && !config.equals(AwakenConfigMgr.getCurrentConfig(mgr))) {
                PreferencesUtils.putString(ApplicationHolder.context, "awaken_cfg", jsonData);
                // Takes the same class lock that getInstance uses when creating the singleton.
                synchronized (AwakenConfigMgr.class) {
                    AwakenConfigMgr.setConfig(mgr, config);
                }
            }
        } catch (Exception e) {
            Arrays.toString(e.getStackTrace());
        }
    }
}
