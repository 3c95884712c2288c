package com.meituan.android.aurora;

/**
 * Aurora's start-up scheduler: the first page tells it when the user leaves it, which ends the
 * app's launch phase.
 */
public class AuroraScheduler {

    private static final AuroraScheduler INSTANCE = new AuroraScheduler();

    private boolean launchFinished;

    public static AuroraScheduler getInstance() {
        return INSTANCE;
    }

    public void onPageLeave() {
        launchFinished = true;
    }
}
