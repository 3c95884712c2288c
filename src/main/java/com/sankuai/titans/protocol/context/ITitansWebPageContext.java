package com.sankuai.titans.protocol.context;

/**
 * The page shown in a container.
 */
public interface ITitansWebPageContext {

    ITitansContainerContext getContainerContext();
}
