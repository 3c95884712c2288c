/*
 * Singleton that loads quick-report configuration on a hot launch and shares the static
 * isLoadingConfig flag with ColdLaunch. Unlike the cold path, it never reads stored config into
 * memory. It contacts the server only when the manager reports that a request is due or no "quick"
 * file exists.
 */
package com.meituan.android.common.statistics.quickreport;

import android.content.Context;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.android.common.statistics.utils.FileUtil;

/**
 * 热启动拉配置类：单例
 */
public class HotLaunch {

    private QuickReportConfigManager.UpdateConfigListener updateConfigListener = new QuickReportConfigManager.UpdateConfigListener() {
        @Override
        public void onUpdateFinished() {
            QuickReportConfigManager.isLoadingConfig = false;
        }
    };

    private HotLaunch() {
    }

    static class InnerClass{
        private static final HotLaunch INSTANCE = new HotLaunch();

        private InnerClass() {
        }
    }

    public static final HotLaunch getInstance(){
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
                // Both branches must end by clearing the flag: the update path clears it through
                // updateConfigListener, and the else path clears it directly. If it stayed true,
                // every later loadConfig from either class would return early.
                if (QuickReportConfigManager.getInstance().shouldRequestServer(context) ||
                        !FileUtil.hasFile(context, "quick")){
                    QuickReportConfigManager.getInstance().updateConfig(context, environment, updateConfigListener);
                } else{
                    // 如果没拉取，也代表着结束了，需要赋值false，不然会死锁
                    QuickReportConfigManager.isLoadingConfig = false;
                }
            }
        });
    }
}
