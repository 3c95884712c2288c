/*
 * A password verification screen with a six-slot masked input and a next button, wired in
 * onViewCreated to listener objects that hold this fragment and call back into the static helpers
 * at the bottom. Submitting shows loading, disables next and sends the entered string under the
 * key payhash through verify with the inherited verifyListener. Every verification callback except
 * onCancel hides loading. On an error handleError does not consume, the input is wiped, next stays
 * disabled and focus returns to the input for another try.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.model.behavior.BehaviorTracker;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.sankuai.youxuan.R;

import java.util.HashMap;

/**
 * Title:        PwdFragment
 * Description:  输入密码验证
 */
public final class PwdFragment extends BaseFragment {
  public TextInputView pwdInputView;
  public BaseButton nextButton;

  @Override
  public final String getPageCid() {
    return "c_gw10k5yb";
  }

  @Override
  public final int getVerifyType() {
    return 18;
  }

  @Override
  public final int getMode() {
    return 0;
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must be created with an arguments Bundle, since getArguments() is dereferenced
    // directly.
    this.requestCode = getArguments().getString("request_code");
    // Only a top-level fragment is retained across configuration changes, because Android rejects
    // setRetainInstance on nested fragments.
    if (null == getParentFragment()) {
      setRetainInstance(true);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.yoda_fragment_pwd, container, false);
  }

  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    nextButton = (BaseButton) view.findViewById(R.id.yoda_pwd_btn_next);
    setViewBid(nextButton, "b_2zo66yoa");
    nextButton.setOnClickListener(ClickListeners.submit(this));

    pwdInputView = (TextInputView) view.findViewById(R.id.yoda_pwd_textInputView);
    setViewBid(pwdInputView, "b_ydwuc8q0");
    // setSlotCount and showCursor return the view, so the remaining settings go on the returned
    // reference.
    TextInputView inputView = pwdInputView.setSlotCount(6);
    inputView.forcePassword = true;
    inputView.refreshLayout();
    inputView = inputView.showCursor();
    inputView.hideKeyboardOnComplete = true;
    inputView.completionCallback = new InputCompleteListener(this);
    inputView.valueCallback = new InputValueListener(this);

    bindOtherTypeView(view, R.id.yoda_pwd_choose_other_type, "b_eidl1in8", null);
    // Focus is requested by a task posted 200 ms after view creation rather than immediately.
    postDelayed(FocusTask.create(this), 200L);
  }


  @Override
  public final void onNextVerify(String action, int requestCode, @Nullable Bundle data) {
    hideLoading();
    // Next is re-enabled so the user can submit again after the flow moves on or switches type.
    setViewEnabled(nextButton, true);
  }

  @Override
  public final void onCancel(String result) {
  }

  @Override
  public final void onSwitchType(String action, int requestCode, @Nullable Bundle data) {
    hideLoading();
    setViewEnabled(nextButton, true);
  }

  @Override
  public final void onVerifySuccess(String action, String path) {
    hideLoading();
  }

  @Override
  public final void onVerifyError(String serverAction, com.meituan.android.yoda.retrofit.Error error) {
    hideLoading();
    // A false result means the base class did not handle the error, so the typed password is
    // discarded and next stays disabled until setNextButtonEnabled runs again.
    if (!handleError(serverAction, error, true)) {
      setViewEnabled(nextButton, false);
      clearInput();
      pwdInputView.requestFocus();
    }
  }

  @Override
  public final void onVisibilityChanged(boolean hasFocus) {
    // Each time this reports focus, any partly typed password is wiped.
    if (hasFocus) {
      pwdInputView.clearInput();
    }
  }

  @Override
  public final void releaseViews() {
    if (nextButton != null) {
      nextButton.setOnClickListener(null);
    }
    if (pwdInputView != null) {
      pwdInputView.hideInput();
    }
  }

  private final void clearInput() {
    pwdInputView.clearInput();
    setViewEnabled(nextButton, false);
  }

  public static void setNextButtonEnabled(PwdFragment fragment, Boolean visible) {
    fragment.setViewEnabled(fragment.nextButton, visible);
    // Enabling also moves focus to the button, while disabling leaves focus where it is.
    if (visible) {
      fragment.nextButton.requestFocus();
    }
  }

  public static void fillInput(PwdFragment fragment, String input) {
    // This only passes the view and input to BehaviorTracker.track and changes nothing in the view
    // here.
    BehaviorTracker.track(fragment.pwdInputView, input);
  }

  public static void focusInput(PwdFragment fragment) {
    fragment.pwdInputView.requestFocus();
  }

  public static void submitPassword(PwdFragment fragment, View view) {
    fragment.showLoading();
    // Next is disabled before verify is called, so a second tap cannot send another request while
    // this one is pending.
    fragment.setViewEnabled(fragment.nextButton, false);
    HashMap<String, String> data = new HashMap<>();
    data.put("payhash", fragment.pwdInputView.getFullStr());
    fragment.verify(data, fragment.verifyListener);
  }
}
