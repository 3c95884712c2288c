package com.meituan.android.aurora;

/** Aurora's launch: its state (2 once the first page rendered) and its abandon, after which nothing counts. */
public class AuroraManager {
    private static final AuroraManager INSTANCE = new AuroraManager();
    public volatile int state;
    public volatile String startedActivity;
    public volatile String startedUri;

    public static AuroraManager getInstance() {
        return INSTANCE;
    }

    public void abandon() {
        AuroraReporter.isAbandon = true;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** An activity starts: the launch goes to the page it opens (once abandoned, nothing counts). */
    public void onActivityStart(String fullClassName, String actionUri, boolean fromBackground) {
        if (!AuroraReporter.isAbandon) {
            startedActivity = fullClassName;
            startedUri = actionUri;
        }
    }
}
