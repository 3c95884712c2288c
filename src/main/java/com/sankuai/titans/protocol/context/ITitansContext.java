package com.sankuai.titans.protocol.context;

import com.sankuai.titans.protocol.adaptor.IAppInfo;
import com.sankuai.titans.protocol.services.IServiceManager;

/**
 * What Titans offers its plugins app-wide.
 */
public interface ITitansContext {

    IAppInfo getAppInfo();

    IServiceManager getServiceManager();
}
