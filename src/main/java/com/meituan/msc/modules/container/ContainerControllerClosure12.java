/*
 * Maps the container's appId to an MMP app id and, when one exists, logs it and loads the
 * BizResourceCleaner services.
 */
package com.meituan.msc.modules.container;

import android.text.TextUtils;

import com.meituan.msc.common.lib.BizResourceCleaner;
import com.meituan.msc.modules.reporter.MSCLogger;
import com.meituan.msc.modules.router.MMPRouter;

import java.util.List;

import com.sankuai.meituan.serviceloader.ServiceLoader;

public final class ContainerControllerClosure12 implements Runnable {
    public final ContainerController container;

    public ContainerControllerClosure12(ContainerController container) {
        this.container = container;
    }

    @Override
    public final void run() {
        String classPath = MMPRouter.getMMPAppId(container.appId);
        // A null or empty mapping ends the task before any logging or service lookup.
        if (TextUtils.isEmpty(classPath)) {
            return;
        }

        MSCLogger.log(container.tag, "triggerMMPBizResourceClean", classPath);
        List<BizResourceCleaner> list = ServiceLoader.load(BizResourceCleaner.class, null);
        // Both a null result and an empty list are tolerated.
        if (list != null && list.size() > 0) {
            // the first cleaner is fetched but not invoked
            list.get(0);
        }
    }
}
