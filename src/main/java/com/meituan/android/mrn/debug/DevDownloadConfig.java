package com.meituan.android.mrn.debug;

/** How a debug download of a bundle goes: whether the zip's MD5 must match the server's. */
public class DevDownloadConfig {
    public boolean checkMd5() {
        return true;
    }
}
