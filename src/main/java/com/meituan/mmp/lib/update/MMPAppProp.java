package com.meituan.mmp.lib.update;

/** The meta of a mini program's package: its version and build version. */
public class MMPAppProp {
    public String appId;
    public String version;
    public String buildVersion;
}
