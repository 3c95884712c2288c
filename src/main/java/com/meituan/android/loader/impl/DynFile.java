package com.meituan.android.loader.impl;

/** A dynamically loaded file (a bundle or a library) the device holds: its name and version. */
public class DynFile {
    public String name;
    public String version;
    public String md5;
}
