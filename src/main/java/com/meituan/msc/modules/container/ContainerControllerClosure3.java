/*
 * Handles the close click after a load error by destroying the runtime and notifying the fusion
 * manager that this container closed. Unlike retry, it starts nothing new.
 */
package com.meituan.msc.modules.container;

import android.view.View;

import com.meituan.msc.modules.container.fusion.FusionContainerManager;
import com.meituan.msc.modules.engine.RuntimeDestroyReason;

public final class ContainerControllerClosure3 implements View.OnClickListener {
    public final ContainerController controller;

    public ContainerControllerClosure3(ContainerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.runtime.destroy(false,
                RuntimeDestroyReason.toString(RuntimeDestroyReason.CLOSE_WHEN_LOAD_ERROR));
        // The notification runs after the destroy and uses the same appId and container id as the
        // retry path.
        FusionContainerManager.onContainerClosed(controller.appId, controller.getContainerId());
    }
}
