package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.SelectionCallback;
import com.meituan.android.yoda.util.UiUtils;
import com.sankuai.youxuan.R;

/**
 * Shows the seconds left before a new code may be asked for on the send button.
 */
final class SmsCountDownTickListener implements SelectionCallback<Long> {

    private final SmsFragment fragment;

    SmsCountDownTickListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Long secondsLeft) {
        SmsFragment.setSendButtonText(fragment, String.format(UiUtils.getString(R.string.yoda_sms_resend_countdown), secondsLeft));
    }
}
