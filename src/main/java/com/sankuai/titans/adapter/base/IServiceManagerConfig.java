/*
 * Supplies app identity, build, channel and token strings plus a debug flag.
 */
package com.sankuai.titans.adapter.base;

public interface IServiceManagerConfig {

    String UUID();

    String apkChannel();

    String apkHash();

    String appBuildVersion();

    String appToken();

    String appVersion();

    boolean isDebugMode();
}
