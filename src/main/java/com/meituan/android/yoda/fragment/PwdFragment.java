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
  public final String getPageName() {
    return "c_gw10k5yb";
  }

  @Override
  public final int getFragmentType() {
    return 18;
  }

  @Override
  public final int getStyle() {
    return 0;
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestCode = getArguments().getString("request_code");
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
    setViewCid(nextButton, "b_2zo66yoa");
    nextButton.setOnClickListener(ClickListeners.submit(this));

    pwdInputView = (TextInputView) view.findViewById(R.id.yoda_pwd_textInputView);
    setViewCid(pwdInputView, "b_ydwuc8q0");
    TextInputView inputView = pwdInputView.setLength(6);
    inputView.passwordMode = true;
    inputView.updateDisplay();
    inputView = inputView.prepare().build();
    inputView.notifyEnabled = true;
    inputView.inputCompleteListener = new InputCompleteListener(this);
    inputView.inputValueListener = new InputValueListener(this);

    setViewCidById(view, R.id.yoda_pwd_choose_other_type, "b_eidl1in8", null);
    postDelayed(FocusTask.create(this), 200L);
  }


  @Override
  public final void onResultSuccess(String action, int requestCode, @Nullable Bundle data) {
    hideLoading();
    setViewEnabled(nextButton, true);
  }

  @Override
  public final void onAnswer(String result) {
  }

  @Override
  public final void onResultRetry(String action, int requestCode, @Nullable Bundle data) {
    hideLoading();
    setViewEnabled(nextButton, true);
  }

  @Override
  public final void onRequestStart(String action, String path) {
    hideLoading();
  }

  @Override
  public final void onRequestError(String serverAction, com.meituan.android.yoda.retrofit.Error error) {
    hideLoading();
    if (!handleError(serverAction, error, true)) {
      setViewEnabled(nextButton, false);
      clearInput();
      pwdInputView.requestFocus();
    }
  }

  @Override
  public final void onFocusChanged(boolean hasFocus) {
    if (hasFocus) {
      pwdInputView.clear();
    }
  }

  @Override
  public final void releaseViews() {
    if (nextButton != null) {
      nextButton.setOnClickListener(null);
    }
    if (pwdInputView != null) {
      pwdInputView.release();
    }
  }

  private final void clearInput() {
    pwdInputView.clear();
    setViewEnabled(nextButton, false);
  }

  public static void setNextButtonEnabled(PwdFragment fragment, Boolean visible) {
    fragment.setViewEnabled(fragment.nextButton, visible);
    if (visible) {
      fragment.nextButton.requestFocus();
    }
  }

  public static void fillInput(PwdFragment fragment, String input) {
    BehaviorTracker.track(fragment.pwdInputView, input);
  }

  public static void focusInput(PwdFragment fragment) {
    fragment.pwdInputView.requestFocus();
  }

  public static void submitPassword(PwdFragment fragment, View view) {
    fragment.showLoading();
    fragment.setViewEnabled(fragment.nextButton, false);
    HashMap<String, String> data = new HashMap<>();
    data.put("payhash", fragment.pwdInputView.getFullStr());
    fragment.submitRequest(data, fragment.bizType);
  }
}
