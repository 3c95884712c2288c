/*
 * Singleton that loads quick-report configuration on a cold launch. It shares the static
 * QuickReportConfigManager.isLoadingConfig flag with HotLaunch so it skips a load while another is
 * in progress. loadConfig sets the flag and queues work through StatisticsHandler.getConfig. That
 * work reads stored config into memory, then requests an update, and updateConfigListener clears
 * the flag when the update finishes.
 */
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.StatisticsHandler;

/**
 * 冷启动拉配置类：单例
 */
public class ColdLaunch {

    private QuickReportConfigManager.UpdateConfigListener updateConfigListener = new QuickReportConfigManager.UpdateConfigListener() {
        @Override
        public void onUpdateFinished() {
            QuickReportConfigManager.isLoadingConfig = false;
        }
    };

    private ColdLaunch() {
    }

    /**
     * Holder class: INSTANCE is built once, when getInstance first touches this class, so
     * construction is lazy and relies on class initialization.
     */
    static class InnerClass{
        private static final ColdLaunch INSTANCE = new ColdLaunch();

        private InnerClass() {
        }
    }

    public static final ColdLaunch getInstance(){
        return InnerClass.INSTANCE;
    }

    public void loadConfig(final Context context, final IEnvironment environment){
        // 确保两个配置（冷老和热新）只有一个在拉
        if (QuickReportConfigManager.isLoadingConfig){
            return;
        }
        QuickReportConfigManager.isLoadingConfig = true;
        StatisticsHandler.getInstance().getConfig(new Runnable() {
            @Override
            public void run() {
                QuickReportConfigManager.getInstance().readConfigToMemory(context);
                QuickReportConfigManager.getInstance().updateConfig(context, environment, updateConfigListener);
            }
        });
    }

}
