package com.meituan.android.yoda.fragment;

/**
 * At the end of the countdown a new call may be asked for.
 */
final class VoiceCountDownFinishListener implements Runnable {

    private final VoiceFragment fragment;

    VoiceCountDownFinishListener(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VoiceFragment.resetCountDown(fragment);
    }
}
