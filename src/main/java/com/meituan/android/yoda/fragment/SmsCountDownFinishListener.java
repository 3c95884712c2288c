package com.meituan.android.yoda.fragment;

/**
 * At the end of the countdown a new code may be asked for.
 */
final class SmsCountDownFinishListener implements Runnable {

    private final SmsFragment fragment;

    SmsCountDownFinishListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SmsFragment.resetSendButton(fragment);
    }
}
