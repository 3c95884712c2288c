package com.meituan.mmp.dev.inspector.protocol;

/**
 * Interface representing a collection of Chrome Devtools methods
 */
public interface ChromeDevtoolsDomain {
}
