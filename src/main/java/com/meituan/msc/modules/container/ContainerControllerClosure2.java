/*
 * Handles the retry click after a load error: widgets reload in place, while full-screen
 * containers destroy their runtime and relaunch the same activity intent.
 */
package com.meituan.msc.modules.container;

import android.content.Intent;
import android.view.View;

import com.meituan.msc.modules.container.fusion.FusionContainerManager;
import com.meituan.msc.modules.engine.RuntimeDestroyReason;
import com.meituan.msc.modules.reporter.MSCLogger;

public final class ContainerControllerClosure2 implements View.OnClickListener {
    public final ContainerController controller;

    public ContainerControllerClosure2(ContainerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Widgets always return here. Only an MSCWidgetFragment host with non-null widgetContent
        // actually reloads.
        if (controller.isWidget()) {
            if (controller.hostContainer instanceof MSCWidgetFragment) {
                if (((MSCWidgetFragment) controller.hostContainer).widgetContent != null) {
                    // 小程序组件出错，强制销毁容器
                    controller.runtime.needDestroy = true;
                    // The destroy flag and reason are set before reload, so the reload finds the
                    // runtime marked for destruction.
                    controller.runtime.destroyReason = RuntimeDestroyReason.RETRY_WHEN_LOAD_ERROR;
                    ((MSCWidgetFragment) controller.hostContainer).reload();
                    MSCLogger.log(controller.tag, "AppId: ", controller.appId, ", widget fail retry ");
                }
            }
            return;
        }
        // The activity's own intent is reused, so the relaunch keeps its original extras plus the
        // two flags added below.
        Intent intent = controller.activity.getIntent();
        //防止又回到原本的小程序，进入死循环
        intent.putExtra("disableReuseAny", true);
        intent.putExtra("relaunchOnError", true);
        // The runtime is destroyed and the container reported closed before the new activity
        // starts.
        controller.runtime.destroy(false,
                RuntimeDestroyReason.toString(RuntimeDestroyReason.RETRY_WHEN_LOAD_ERROR));
        FusionContainerManager.onContainerClosed(controller.appId, controller.getContainerId());
        controller.hostContainer.startActivityForResult(intent, -1, null);
    }
}
