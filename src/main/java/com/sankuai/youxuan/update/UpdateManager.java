package com.sankuai.youxuan.update;

/** The app-update check of the home; it holds nothing to release until it checks. */
public class UpdateManager {
    public void release() {
    }
}
