package com.meituan.android.loader.impl;

/** A dynamically loaded file (a bundle or a library) the device holds. */
public class DynFile {
}
