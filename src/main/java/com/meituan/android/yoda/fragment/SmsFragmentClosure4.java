/*
 * Handles a yoda response on behalf of SmsFragment. Success sends the verification code, and a
 * cancel or an error that handleError leaves unconsumed re-enables the send button. In each of the
 * three callbacks, loading is hidden first and the DataStore entry for the request code is cleared
 * last.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.data.DataStore;

public final class SmsFragmentClosure4 implements YodaResponseListener {

  private final SmsFragment fragment;

  public SmsFragmentClosure4(SmsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onYodaResponse(String s, String s1) {
    fragment.hideLoading();
    // A running countdown suppresses sending here, and it suppresses re-enabling in the other two
    // callbacks.
    if ((SmsFragment.accessCountDownTimer(fragment) == null || !SmsFragment.accessCountDownTimer(fragment).running)) {
      SmsFragment.accessSendVerifyCode(fragment);
    }
    // The entry is cleared only after the UI work that depends on this response.
    DataStore.clear(s);
  }

  @Override
  public void onCancel(String requestCode) {
    fragment.hideLoading();
    if ((SmsFragment.accessCountDownTimer(fragment) == null || !SmsFragment.accessCountDownTimer(fragment).running)) {
      SmsFragment.updateSendButton(fragment, true);
    }
    DataStore.clear(requestCode);
  }

  @Override
  public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
    fragment.hideLoading();
    // handleError runs first, and the timer is checked and the button re-enabled only when it
    // returns false.
    if (!fragment.handleError(requestCode, error, true) && (SmsFragment.accessCountDownTimer(fragment) == null || !SmsFragment.accessCountDownTimer(fragment).running)) {
      SmsFragment.updateSendButton(fragment, true);
    }
    DataStore.clear(requestCode);
  }
}
