// Stand-in for Meituan's Lx analytics SDK quick-report config (quickreport.QuickReportConfigManager): no config server, updates end at once.
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;

import com.meituan.android.common.statistics.Interface.IEnvironment;

public class QuickReportConfigManager {

    /** Set while one of the cold/hot launch config loads runs. */
    public static volatile boolean isLoadingConfig;

    private static final QuickReportConfigManager INSTANCE = new QuickReportConfigManager();

    public interface UpdateConfigListener {
        void onUpdateFinished();
    }

    public static QuickReportConfigManager getInstance() {
        return INSTANCE;
    }

    /** No config was ever saved locally: nothing to read. */
    public void readConfigToMemory(Context context) {
    }

    /** There is no config server to ask. */
    public boolean shouldRequestServer(Context context) {
        return false;
    }

    /** There is no config server: the update ends at once. */
    public void updateConfig(Context context, IEnvironment environment, UpdateConfigListener listener) {
        listener.onUpdateFinished();
    }
}
