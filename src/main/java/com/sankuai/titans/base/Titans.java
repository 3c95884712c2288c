package com.sankuai.titans.base;

import android.util.Log;

import com.sankuai.titans.protocol.adaptor.IAppInfo;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.services.IStatisticsService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Titans app-wide: the app's settings, the services and the registered plugins, which every
 * container calls at its points.
 */
public class Titans {

    private static final List<ITitansPlugin> PLUGINS = new CopyOnWriteArrayList<>();

    private static final IStatisticsService STATISTICS = new IStatisticsService() {
        @Override
        public void reportClassError(String className, String method, Throwable throwable) {
            Log.e("Titans", className + "." + method, throwable);
        }
    };

    private static final IServiceManager SERVICE_MANAGER = new IServiceManager() {
        @Override
        public IStatisticsService getStatisticsService() {
            return STATISTICS;
        }
    };

    private static volatile IAppInfo appInfo = new IAppInfo() {
        @Override
        public String proxyUrl() {
            return "";
        }
    };

    private static final ITitansContext CONTEXT = new ITitansContext() {
        @Override
        public IAppInfo getAppInfo() {
            return appInfo;
        }

        @Override
        public IServiceManager getServiceManager() {
            return SERVICE_MANAGER;
        }
    };

    public static void init(IAppInfo info) {
        appInfo = info;
    }

    /** Adds a plugin for every container and tells it Titans is ready. */
    public static void registerPlugin(ITitansPlugin plugin) {
        PLUGINS.add(plugin);
        plugin.onTitansReady(CONTEXT);
    }

    public static List<ITitansPlugin> plugins() {
        return PLUGINS;
    }

    public static ITitansContext context() {
        return CONTEXT;
    }

    public static IServiceManager serviceManager() {
        return SERVICE_MANAGER;
    }
}
