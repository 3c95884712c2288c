package com.meituan.android.paycommon.lib.Downgrade;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.common.horn.HornCallback;

/**
 * Takes the UnionPay interconnection config that remote config sends into the DowngradeManager.
 */
public class DowngradeConfigListener implements HornCallback {

    private final DowngradeManager manager;

    public DowngradeConfigListener(DowngradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(boolean enable, String result) {
        if (!enable || TextUtils.isEmpty(result)) {
            manager.interconnectionConfig = null;
            return;
        }
        try {
            manager.interconnectionConfig = new Gson().fromJson(result, InterconnectionHornConfigBean.class);
        } catch (JsonSyntaxException ignored) {
        }
    }
}
