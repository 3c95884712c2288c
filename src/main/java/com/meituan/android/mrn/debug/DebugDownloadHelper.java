package com.meituan.android.mrn.debug;

/** The download of a bundle the debug kit installs by hand: its MD5 need not match. */
public class DebugDownloadHelper extends DevDownloadConfig {
    @Override
    public boolean checkMd5() {
        return false;
    }
}
