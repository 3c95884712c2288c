package com.meituan.msi.provider;

/** The app's info that MSI reads: a version, b uuid, c app name, d channel, e user id, f whether enabled. */
public abstract class c {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract boolean f();
}
