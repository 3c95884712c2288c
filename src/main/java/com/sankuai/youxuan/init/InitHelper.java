package com.sankuai.youxuan.init;

/** The app's start steps that follow its first launch. */
public class InitHelper {
    private static final InitHelper INSTANCE = new InitHelper();

    public static InitHelper getInstance() {
        return INSTANCE;
    }

    /** The first launch's screen has been shown: the start's tracker records its end. */
    public void onFirstLaunchFinished() {
        InitTracker.getInstance().track("first_launch_finished");
    }
}
