/*
 * Carries out a posted page start: it stops a timer, ends the perf spans and either launches or
 * relaunches the page.
 */
package com.meituan.msc.modules.container;

import com.meituan.msc.modules.engine.MSCHornRollbackConfig;
import com.meituan.msc.modules.reporter.MSCLogger;
import com.meituan.msc.util.perf.PerfTrace;

/**
 * 打开页面
 */
public final class ContainerControllerClosure7 implements Runnable {
    public final ContainerController controller;
    public final String pageName;
    public final boolean replace;
    public final long startTime;
    public final int launchType;

    public ContainerControllerClosure7(final ContainerController controller, final String pageName, final boolean replace,
                  long startTime, int launchType) {
        this.controller = controller;
        this.pageName = pageName;
        this.replace = replace;
        this.startTime = startTime;
        this.launchType = launchType;
    }

    @Override
    public final void run() {
        // The timer is stopped first, before any early return.
        PerfTrace.getInstance().getTimer("startPageTaskInnerTime").stop();
        // The inner span name is derived from the page name, so "pages/index" becomes
        // "pages/index_inner". Both this span and the pageName span end in this method.
        String startPagePerfName = pageName + "_inner";
        PerfTrace.begin(startPagePerfName);
        MSCLogger.log("StartPage post=> ", controller, controller.isWidget(), replace, controller.launchState.pageReady);
        // A destroyed, finishing or closing host ends both spans with a "pageDestroyed" error and
        // launches nothing.
        if (controller.activity.isDestroyed() || controller.activity.isFinishing() || controller.isClosing()) {
            PerfTrace.end(startPagePerfName).addArg("error", "pageDestroyed");
            PerfTrace.end(pageName).addArg("error", "pageDestroyed");
            return;
        }

        // The runtime is prepared here unless the rollback flag is on.
        if (!MSCHornRollbackConfig.isRollbackPrepareRuntime()) {
            ContainerController.prepareRuntime(controller);
        }

        // Widgets always take launchPage. A replace on a ready page resets the stack, preloads
        // resources and relaunches. All other cases set pendingLaunch first.
        if (controller.isWidget()) {
            ContainerController.launchPage(controller, startTime, launchType);
        } else if (replace && controller.launchState.pageReady) {
            controller.resetPageStack();
            ContainerController.preloadPageResources(controller);
            ContainerController.relaunchPage(controller, startTime, launchType);
        } else {
            controller.pendingLaunch = true;
            ContainerController.launchPage(controller, startTime, launchType);
        }
        // The inner span ends before the outer one, so they nest correctly.
        PerfTrace.end(startPagePerfName);
        PerfTrace.end(pageName);
    }
}
