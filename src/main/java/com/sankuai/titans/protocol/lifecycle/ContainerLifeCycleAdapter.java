package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.context.ITitansContainerContext;

/**
 * An {@link IContainerLifeCycle} that does nothing at any point; plugins override the points they need.
 */
public class ContainerLifeCycleAdapter implements IContainerLifeCycle {

    @Override
    public void onContainerCreated(ITitansContainerContext containerContext) {
    }
}
