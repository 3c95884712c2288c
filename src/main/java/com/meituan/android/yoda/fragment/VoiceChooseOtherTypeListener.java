package com.meituan.android.yoda.fragment;

import android.view.View;

/**
 * Leaving the voice page for another way: a running countdown stops.
 */
final class VoiceChooseOtherTypeListener implements View.OnClickListener {

    private final VoiceFragment fragment;

    VoiceChooseOtherTypeListener(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VoiceFragment.resetCountDown(fragment);
    }
}
