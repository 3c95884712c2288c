/*
 * Initializes the container and then starts it, in that order, on whichever thread runs this task.
 */
package com.meituan.msc.modules.container;

public final class ContainerControllerClosure13 implements Runnable {
    public final ContainerController container;

    public ContainerControllerClosure13(ContainerController container) {
        this.container = container;
    }

    @Override
    public final void run() {
        ContainerController.initContainer(container);
        ContainerController.startContainer(container);
    }
}
