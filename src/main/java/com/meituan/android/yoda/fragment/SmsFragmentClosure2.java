/*
 * Watches the verification code field, showing the clear-code view while text is present and
 * hiding it when empty, then refreshes SmsFragment's verify button.
 */
package com.meituan.android.yoda.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public final class SmsFragmentClosure2 implements TextWatcher {

  private final SmsFragment fragment;

  public SmsFragmentClosure2(SmsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (!TextUtils.isEmpty(s.toString())) {
      SmsFragment.accessClearCodeView(fragment).setVisibility(View.VISIBLE);
    } else {
      SmsFragment.accessClearCodeView(fragment).setVisibility(View.GONE);
    }
    // This runs in both branches, so the verify button tracks every change to the code.
    SmsFragment.accessUpdateVerifyButton(fragment);
  }
}
