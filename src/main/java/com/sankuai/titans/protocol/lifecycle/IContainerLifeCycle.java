package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.context.ITitansContainerContext;

/**
 * The container's points a plugin is called at.
 */
public interface IContainerLifeCycle {

    void onContainerCreated(ITitansContainerContext containerContext);
}
