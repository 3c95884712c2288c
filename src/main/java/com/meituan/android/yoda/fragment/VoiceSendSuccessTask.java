package com.meituan.android.yoda.fragment;

/**
 * Once the call is on its way, the inputs give up their focus.
 */
final class VoiceSendSuccessTask {

    private VoiceSendSuccessTask() {
    }

    static Runnable create(VoiceFragment fragment) {
        return () -> VoiceFragment.clearInputFocus(fragment);
    }
}
