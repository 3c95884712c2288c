package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.SelectionCallback;
import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.youxuan.R;

/**
 * Shows the seconds left before a new call may be asked for on the send button.
 */
final class VoiceCountDownTickListener implements SelectionCallback<Long> {

    private final VoiceFragment fragment;

    VoiceCountDownTickListener(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Long secondsLeft) {
        VoiceFragment.setSendButtonText(fragment, String.format(UiUtils.getString(R.string.yoda_sms_resend_countdown), secondsLeft));
    }
}
