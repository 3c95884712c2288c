package com.sankuai.titans.protocol.context;

/**
 * One web container (screen or fragment).
 */
public interface ITitansContainerContext {

    ITitansContext getTitansContext();
}
