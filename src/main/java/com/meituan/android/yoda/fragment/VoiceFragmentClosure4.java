/*
 * Receives the result of a verification step started from a VoiceFragment and passes it back to
 * that fragment. Success asks the fragment to request a voice code, cancel turns the send button
 * back on, and an error goes to the fragment's own handler first. Every callback finishes by
 * clearing the DataStore entry for the key it was given, even when the activity is finishing.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;

public final class VoiceFragmentClosure4 implements YodaResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoiceFragment fragment;

    public VoiceFragmentClosure4(VoiceFragment voiceFragment) {
        this.fragment = voiceFragment;
    }

    @Override // com.meituan.android.yoda.YodaResponseListener
    public final void onYodaResponse(String str, String str2) {
        this.fragment.hideLoading();
        if (!this.fragment.isActivityFinishing()) {
            VoiceFragment.requestVoiceCode(this.fragment);
        }
        DataStore.clear(str);
    }

    @Override // com.meituan.android.yoda.YodaResponseListener
    public final void onCancel(String str) {
        this.fragment.hideLoading();
        if (!this.fragment.isActivityFinishing()) {
            VoiceFragment.enableSendButton(this.fragment, true);
        }
        DataStore.clear(str);
    }

    @Override // com.meituan.android.yoda.YodaResponseListener
    public final void onError(String str, Error error) {
        // Unlike the other two callbacks, the loading indicator is hidden only while the activity
        // is still alive.
        if (!this.fragment.isActivityFinishing()) {
            this.fragment.hideLoading();
            // If handleError returns false, the send button is turned back on so the user can send
            // again.
            if (!this.fragment.handleError(str, error, true)) {
                VoiceFragment.enableSendButton(this.fragment, true);
            }
        }
        DataStore.clear(str);
    }
}
