/*
 * Watches SmsFragment's phone field and, after each edit, keeps the clear-phone view and the
 * send-code button in step with the input, then refreshes the verify button. The phone-specific
 * updates run only when accessMobile is empty, so with a preset mobile only the verify button is
 * refreshed. The send button is enabled only when UiUtils.isValidPhone accepts the input for the
 * country code text and no countdown timer is running.
 */
package com.meituan.android.yoda.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.android.yoda.util.UiUtils;

public final class SmsFragmentClosure implements TextWatcher {

  private final SmsFragment fragment;

  public SmsFragmentClosure(SmsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    /* 没有默认展示正确手机号的情况才响应用户行为 */
    if (TextUtils.isEmpty(SmsFragment.accessMobile(fragment))) {
      // The text is read from the phone field itself rather than from s.
      CharSequence text = SmsFragment.accessPhoneEditText(fragment).getText();
      boolean notEmpty = text.length() > 0;
      if (notEmpty) {
        // show phone clear view
        if (SmsFragment.accessClearPhoneView(fragment).getVisibility() == View.GONE) {
          SmsFragment.accessClearPhoneView(fragment).setVisibility(View.VISIBLE);
        }
        // compare the input with the shown mobile number, skipping its first character
        boolean matches = UiUtils.isValidPhone(
            SmsFragment.accessCountryCodeView(fragment).getText().subSequence(1, SmsFragment.accessCountryCodeView(fragment).getText().length()).toString(),
            SmsFragment.accessPhoneEditText(fragment).getText().toString()
        );
        if (matches) {
          // enable send button
          if (SmsFragment.accessCountDownTimer(fragment) == null || !SmsFragment.accessCountDownTimer(fragment).running) {
            SmsFragment.updateSendButton(fragment, true);
          }
        } else {
          // disable send button
          if (SmsFragment.accessSendCodeButton(fragment).isEnabled()) {
            SmsFragment.updateSendButton(fragment, false);
          }
        }
      } else {
        // empty input
        // hide phone clear view
        SmsFragment.accessClearPhoneView(fragment).setVisibility(View.GONE);
        // disable send button
        if (SmsFragment.accessSendCodeButton(fragment).isEnabled()) {
          SmsFragment.updateSendButton(fragment, false);
        }
      }
    }
    // This runs after every edit, whether or not a default mobile is shown.
    SmsFragment.accessUpdateVerifyButton(fragment);
  }
}
