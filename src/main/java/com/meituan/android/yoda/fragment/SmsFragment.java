/*
 * Runs an SMS code screen: the user sees or types a phone number, asks for a code, types it and
 * submits it for checking. onViewCreated binds the views and fills them from
 * callPackage.yodaResult.data. After that, every click goes through onViewClick, which either
 * calls sendVerifyCode (fetchInfo, then a 60-second countdown) or submits smscode and
 * mobileInterCode through verify. The "+"-prefixed text of countryCodeView is state shared across
 * methods: it drives the phone length filter, phone validation, the request parameter and whether
 * the can't-get-code tip appears. A dialog for "can't receive the code" is built on first use and
 * hands off to eventCallback. releaseViews tears down that dialog, the timer and the activity
 * registration.
 */
package com.meituan.android.yoda.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.ActivityCallback;
import com.meituan.android.yoda.callbacks.SmsCallbackHolder;
import com.meituan.android.yoda.callbacks.SmsRequester;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.interfaces.SmsViewCallback;
import com.meituan.android.yoda.model.behavior.BehaviorDialogTracker;
import com.meituan.android.yoda.model.behavior.BehaviorRecorder;
import com.meituan.android.yoda.model.behavior.collection.BehaviorCollector;
import com.meituan.android.yoda.model.behavior.tool.ViewTouchHook;
import com.meituan.android.yoda.model.behavior.tool.WindowCallbackHook;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.util.YodaCountDownTimer;
import com.meituan.android.yoda.widget.drawable.RoundDrawableBuilder;
import com.meituan.android.yoda.widget.tool.DividerDecoration;
import com.meituan.android.yoda.widget.tool.ToolDialogBuilder;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Results of a verify request arrive in the SmsViewCallback overrides below. Each one hides the
 * loading indicator that the verify click showed.
 */
public class SmsFragment extends BaseFragment implements SmsViewCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public BaseEditText phoneEditText;
  public BaseImageView clearPhoneView;
  public BaseButton sendCodeButton;
  public BaseEditText codeEditText;
  public BaseImageView clearCodeView;
  public BaseButton verifyButton;
  public BaseTextView cannotGetCodeTipView;
  public BaseTextView countryNameView;
  public TextView countryCodeView;
  /**
   * Holds the current countdown. startCountDown cancels and replaces it, so two timers never run
   * at once. resetSendButton and releaseViews set it back to null.
   */
  public YodaCountDownTimer countDownTimer;
  /**
   * Phone number preset by the server data. When it is non-empty, the typed phone is skipped in
   * validation and sendVerifyCode sends an empty mobile.
   */
  public String mobile;
  /**
   * Label for the can't-get-code tip. It is set to null for a preset number whose code is not 86,
   * which keeps the tip hidden because both tip methods require it to be non-empty.
   */
  public String switchText;
  /**
   * Set by sendVerifyCode and never cleared in this class. The tip can only appear once it is
   * true.
   */
  public boolean codeSent = false;
  /**
   * Cached can't-receive-code dialog. It is built on the first tap, reused on later taps, and
   * dismissed and dropped in releaseViews.
   */
  public androidx.appcompat.app.AlertDialog countryDialog;

  /**
   * One listener shared by every clickable view. The work of telling the views apart is done by
   * their ids in onViewClick.
   */
  public View.OnClickListener onClickListener = view -> onViewClick(this, view);

  // Accessors used by the listener classes of this fragment.
  public static String accessMobile(SmsFragment fragment) {
    return fragment.mobile;
  }

  public static BaseEditText accessPhoneEditText(SmsFragment fragment) {
    return fragment.phoneEditText;
  }

  public static BaseImageView accessClearPhoneView(SmsFragment fragment) {
    return fragment.clearPhoneView;
  }

  public static TextView accessCountryCodeView(SmsFragment fragment) {
    return fragment.countryCodeView;
  }

  public static YodaCountDownTimer accessCountDownTimer(SmsFragment fragment) {
    return fragment.countDownTimer;
  }

  public static BaseButton accessSendCodeButton(SmsFragment fragment) {
    return fragment.sendCodeButton;
  }

  public static void accessUpdateVerifyButton(SmsFragment fragment) {
    fragment.updateVerifyButton();
  }

  public static BaseImageView accessClearCodeView(SmsFragment fragment) {
    return fragment.clearCodeView;
  }

  public static BaseEditText accessCodeEditText(SmsFragment fragment) {
    return fragment.codeEditText;
  }

  public static void accessSendVerifyCode(SmsFragment fragment) {
    fragment.sendVerifyCode();
  }

  /**
   * When PatchProxy.isSupport reports a redirect for this method, the call goes to accessDispatch
   * and the body below is skipped. The same guard opens many methods in this class. Otherwise the
   * view id picks one action, and the branches are checked in order.
   */
  public static void onViewClick(SmsFragment fragment, View view) {
    Object[] args = {fragment, view};
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "a0921499605f89a3d062037b88c2591b",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, null, redirect, true, "a0921499605f89a3d062037b88c2591b");
      return;
    }
    int id = view.getId();
    if (id == R.id.yoda_sms_voice_clear_phone) {
      fragment.phoneEditText.setText("");
      return;
    }
    if (id == R.id.yoda_sms_voice_btn_send_code) {
      // sendVerifyCode sets codeSent first, so the tip check right after it can already pass on
      // this same click.
      fragment.sendVerifyCode();
      fragment.showCannotGetCodeTip();
      return;
    }
    if (id == R.id.yoda_sms_voice_clear_confirm_code) {
      fragment.codeEditText.setText("");
      return;
    }
    if (id == R.id.yoda_sms_voice_btn_verify) {
      // The verify button is disabled before the request so a second tap can't submit twice.
      // onNextVerify, onSwitchType and an unhandled onVerifyError enable it again.
      ActivityUtils.hideKeyboard(fragment.verifyButton);
      fragment.showLoading();
      fragment.setViewEnabled(fragment.verifyButton, false);
      HashMap<String, String> params = new HashMap<>();
      params.put("smscode", fragment.codeEditText.getText().toString());
      // Sent without the plus sign, so "+86" in the view becomes "86" here.
      params.put("mobileInterCode", fragment.getMobileInterCode());
      fragment.verify(params, fragment.verifyListener);
      return;
    }
    if (id == R.id.yoda_sms_voice_choose_country_code) {
      // Registers this fragment with the hosting activity, when the activity implements
      // ActivityCallback, before the region page opens.
      fragment.attachCallback();
      Object[] pageArgs = new Object[0];
      ChangeQuickRedirect pageRedirect = SmsFragment.changeQuickRedirect;
      if (!PatchProxy.isSupport(pageArgs, fragment, pageRedirect, false, "9dcf0457d2284e1088e606c5b83582d5",
          4611686018427387904L)) {
        fragment.attachCallback();
        Bundle bundle = new Bundle();
        bundle.putString("wenview_url", "https://verify.example/sms/regionalChoice.html");
        SimpleWebViewFragment webViewFragment = new SimpleWebViewFragment();
        webViewFragment.setArguments(bundle);
        // The page goes into R.id.container of the child fragment manager and is pushed onto the
        // back stack, so Back pops it and shows the form again.
        fragment.getChildFragmentManager().beginTransaction().replace(R.id.container, webViewFragment).addToBackStack((String) null).commit();
        return;
      }
      PatchProxy.accessDispatch(pageArgs, fragment, pageRedirect, false, "9dcf0457d2284e1088e606c5b83582d5");
    } else if (id == R.id.yoda_sms_voice_cannot_get_code_tip_textView) {
      fragment.showCantReceiveCodeDialog();
    }
  }

  @Override
  public final int getMode() {
    return 1;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The platform does not allow nested fragments to be retained, so only a top-level instance
    // keeps itself across configuration changes.
    if (getParentFragment() == null) {
      setRetainInstance(true);
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.yoda_fragment_sms_voice, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Makes the country picker row and its separator visible, whatever the layout's default is.
    view.findViewById(R.id.yoda_sms_voice_choose_country_code_parent).setVisibility(View.VISIBLE);
    view.findViewById(R.id.yoda_sms_voice_cuttingLine).setVisibility(View.VISIBLE);
    View rightArrowView = view.findViewById(R.id.yoda_sms_voice_right_arrow_view);
    // The arrow background is a round drawable with a 1.5 dp stroke, unless a redirect supplies
    // the builder. It is painted in UiConfig's arrow color.
    RoundDrawableBuilder arrowDrawable = new RoundDrawableBuilder();
    arrowDrawable.round = true;
    Object[] strokeArgs = {1.5F};
    ChangeQuickRedirect drawableRedirect = RoundDrawableBuilder.changeQuickRedirect;
    if (PatchProxy.isSupport(strokeArgs, arrowDrawable, drawableRedirect, false,
        "90b71d0c09e5ee48f2971fd40d7dcec3", 4611686018427387904L)) {
      arrowDrawable = (RoundDrawableBuilder) PatchProxy.accessDispatch(strokeArgs, arrowDrawable,
          drawableRedirect, false, "90b71d0c09e5ee48f2971fd40d7dcec3");
    } else {
      arrowDrawable.paint.setStrokeWidth(UiUtils.dp2px(1.5F));
    }
    rightArrowView.setBackground(arrowDrawable.build(UiConfig.getInstance().getArrowColor()));

    countryNameView = (BaseTextView) view.findViewById(R.id.yoda_sms_voice_choose_country_code);
    countryNameView.setOnClickListener(onClickListener);
    countryCodeView = (TextView) view.findViewById(R.id.yoda_sms_voice_country_code);
    clearPhoneView = (BaseImageView) view.findViewById(R.id.yoda_sms_voice_clear_phone);
    phoneEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_phone);
    setViewBid(phoneEditText, "b_41qfrkzg");
    phoneEditText.addTextChangedListener(new SmsFragmentClosure(this));

    sendCodeButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_send_code);
    sendCodeButton.setText(R.string.yoda_sms_get_confirm_code);
    setViewBid(sendCodeButton, "b_6c42l7x0");
    codeEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_code);
    setViewBid(codeEditText, "b_hxmpuuck");
    codeEditText.setCursorVisible(true);
    codeEditText.addTextChangedListener(new SmsFragmentClosure2(this));
    clearCodeView = (BaseImageView) view.findViewById(R.id.yoda_sms_voice_clear_confirm_code);
    verifyButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_verify);
    setViewBid(verifyButton, "b_2zo66yoa");
    cannotGetCodeTipView =
        (BaseTextView) view.findViewById(R.id.yoda_sms_voice_cannot_get_code_tip_textView);

    clearPhoneView.setOnClickListener(onClickListener);
    sendCodeButton.setOnClickListener(onClickListener);
    verifyButton.setOnClickListener(onClickListener);
    clearCodeView.setOnClickListener(onClickListener);
    cannotGetCodeTipView.setOnClickListener(onClickListener);

    // Arguments must have been set before this point, because getArguments() is dereferenced
    // without a check.
    requestCode = getArguments().getString("request_code");
    // Without callPackage none of the fields are seeded, and the send button keeps its layout
    // state.
    if (callPackage != null) {
      Map<String, Object> data = callPackage.yodaResult.data;
      Object mobileObj = data.get("mobile");
      if (mobileObj != null) {
        mobile = mobileObj.toString();
      }
      Object autoCommitObj = data.get("autoSend");
      // Only text that parses as true after trimming turns auto-send on. For example, " true " and
      // "TRUE" enable it, while "1", "yes" or a missing key do not.
      boolean autoCommit =
          autoCommitObj != null && Boolean.parseBoolean(autoCommitObj.toString().trim());
      Object mobileInterCodeObj = data.get("mobileInterCode");
      if (mobileInterCodeObj != null) {
        // Stored with a leading "+". getMobileInterCode, setPhoneFilter and the "+86" checks all
        // expect that prefix.
        countryCodeView.setText("+" + mobileInterCodeObj.toString());
      }
      Object countryObj = data.get("country");
      if (countryObj != null) {
        countryNameView.setText(countryObj.toString());
      }
      Object switchTextObj = data.get("switchText");
      if (switchTextObj != null) {
        switchText = switchTextObj.toString();
      }
      // Preset number: the phone is filled in, sending is allowed at once, and the country can no
      // longer be changed.
      if (!TextUtils.isEmpty(mobile)) {
        phoneEditText.setText(mobile);
        setSendButtonEnabled(true);

        countryNameView.setEnabled(false);

        // For example, mobileInterCode 852 clears switchText so the tip never shows, while 86 or a
        // missing code keeps it.
        if (mobileInterCodeObj != null && !"86".equals(mobileInterCodeObj.toString())) {
          switchText = null;
        }
      } else {
        // Manual entry: the length filter follows the given code, the verify button is recomputed,
        // and sending stays disabled while the field is left editable.
        if (mobileInterCodeObj != null) {
          setPhoneFilter(mobileInterCodeObj.toString());
        }
        updateVerifyButton();
        setSendButtonEnabled(false);
        phoneEditText.setEnabled(true);

        // Focus and the keyboard are requested 300 ms later through the view's message queue, not
        // inline.
        phoneEditText.postDelayed(() -> requestPhoneFocus(this), 300L);
      }
      // With autoSend the code is requested straight away and the tip is evaluated. Otherwise a
      // preset number just keeps the send button enabled.
      if (autoCommit) {
        sendVerifyCode();
        showCannotGetCodeTip();
      } else if (!TextUtils.isEmpty(mobile)) {
        setSendButtonEnabled(true);
      }
    }

    bindOtherTypeView(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8",
        new SmsOtherTypeListener(this));
  }

  /**
   * Requests a code. Sending is disabled until the callback either starts the countdown or
   * re-enables it.
   */
  private void sendVerifyCode() {
    codeSent = true;
    showLoading();
    setSendButtonEnabled(false);
    HashMap<String, String> params = new HashMap<>();
    // The typed phone is sent only when there is no preset mobile. With a preset number an empty
    // string goes out.
    params.put("mobile", TextUtils.isEmpty(mobile) ? phoneEditText.getText().toString() : "");
    params.put("mobileInterCode", getMobileInterCode());
    fetchInfo(params, new ResponseCallback() {
      @Override
      public final void onSuccess(String requestCode, @NonNull Object response) {
        YodaResult yodaResponse = (YodaResult) response;
        hideLoading();
        // The success toast and the countdown only happen while the activity is alive. A finishing
        // activity gets the network error toast instead.
        if (!isActivityFinishing()) {
          UiUtils.showToast(getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
          startCountDown(SmsFragment.this);

          codeEditText.requestFocus();
          // The code field takes focus, then 200 ms later clearFocus removes focus from both
          // fields.
          postDelayed(() -> clearFocus(SmsFragment.this), 200L);
          return;
        }
        UiUtils.showToast(getActivity(), R.string.yoda_error_net);
      }

      @Override
      public final void onError(String requestCode, @NonNull com.meituan.android.yoda.retrofit.Error error) {
        hideLoading();
        // When handleError returns true the base class has dealt with the error. Otherwise, an
        // error that carries its own requestCode starts requestCaptchaCode, and any other error
        // re-enables sending so the user can retry.
        if (!handleError(requestCode, error, true)) {
          if (!isActivityFinishing()) {
            if (!TextUtils.isEmpty(error.requestCode)) {
              requestCaptchaCode(SmsFragment.this, error.requestCode);
            } else {
              updateSendButton(SmsFragment.this, true);
            }
          }
        }
      }
    });
  }

  @Override
  public final void onNextVerify(String requestCode, int fragmentID, @Nullable Bundle fragmentResult) {
    // Ends the loading state and lets the user submit again.
    hideLoading();
    setViewEnabled(verifyButton, true);
  }

  @Override
  public final void onCancel(String requestCode) {
  }

  @Override
  public final void onSwitchType(String requestCode, int fragmentID, @Nullable Bundle fragmentResult) {
    hideLoading();
    setViewEnabled(verifyButton, true);
  }

  @Override
  public final void onStatusChanged(int status) {

  }

  @Override
  public final void onVerifySuccess(String requestCode, String message) {
    hideLoading();
  }

  @Override
  public final void onVerifyError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
    hideLoading();
    // An error not consumed by handleError re-enables verify and empties the code field for a new
    // attempt.
    if (!handleError(requestCode, error, true)) {
      setViewEnabled(verifyButton, true);
      codeEditText.setText("");
    }
  }

  @Override
  public final void onRefresh() {
  }

  @Override
  public final void releaseViews() {
    // The dialog is dismissed and dropped, so a later showCantReceiveCodeDialog would build a
    // fresh one.
    if (countryDialog != null) {
      countryDialog.dismiss();
      countryDialog = null;
    }
    // The timer is cancelled and cleared only while it is running. A finished timer keeps its
    // reference.
    if (countDownTimer != null && countDownTimer.running) {
      countDownTimer.cancel();
      countDownTimer = null;
    }

    // Undoes the registration made by attachCallback when the country picker was opened.
    detachCallback();

    if (sendCodeButton != null) {
      sendCodeButton.setOnClickListener(null);
    }
    if (verifyButton != null) {
      verifyButton.setOnClickListener(null);
    }
  }

  private void showCannotGetCodeTip() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "aeae9bdf01e9fc05b7d1618ded2234e6",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "aeae9bdf01e9fc05b7d1618ded2234e6");
      return;
    }
    // The tip needs both a code already requested and a non-empty label.
    if (!codeSent || TextUtils.isEmpty(switchText)) {
      return;
    }
    //show cannotGetCodeTip if country is china
    if (cannotGetCodeTipView.getVisibility() != View.VISIBLE &&
        "+86".equals(countryCodeView.getText())) {
      // The label is written only while the tip has no text, so later calls just toggle
      // visibility.
      if (cannotGetCodeTipView.getText().length() == 0) {
        cannotGetCodeTipView.setText(switchText);
        if (!UiConfig.getInstance().isDefaultStyle()) {
          cannotGetCodeTipView.setTextColor(UiConfig.getInstance().getThemeColor());
        }
      }
      cannotGetCodeTipView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Writes the send button label verbatim. Unlike resetSendButton, it does not check whether the
   * activity is finishing.
   */
  public static void setSendButtonText(SmsFragment fragment, String text) {
    Object[] args = {fragment, text};
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "07a7ad4fc2e1135d6e975ae7e891d8ac",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, null, redirect, true, "07a7ad4fc2e1135d6e975ae7e891d8ac");
      return;
    }
    fragment.sendCodeButton.setText(text);
  }

  private void showCantReceiveCodeDialog() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "20b3fa812791929fc291eafc65b66723",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "20b3fa812791929fc291eafc65b66723");
      return;
    }
    // Built once and cached in countryDialog. Later calls skip straight to show().
    if (countryDialog == null) {
      ToolDialogBuilder dialogBuilder = ToolDialogBuilder.with(getActivity());
      // Array order fixes the which index that onDialogItemClick receives: 0 for the first option,
      // 1 for the second.
      String[] options = {
          UiUtils.getString(R.string.yoda_sms_phone_num_is_in_use),
          getResources().getString(R.string.yoda_sms_phone_num_is_deprecated)
      };
      DialogInterface.OnClickListener listener =
          (dialogInterface, which) -> onDialogItemClick(this, dialogInterface, which);
      Object[] itemsArgs = {options, listener};
      ChangeQuickRedirect itemsRedirect = ToolDialogBuilder.changeQuickRedirect;
      if (PatchProxy.isSupport(itemsArgs, dialogBuilder, itemsRedirect, false,
          "2c6b09ee7412d7bf34f0a4b8d90ca666", 4611686018427387904L)) {
        dialogBuilder = (ToolDialogBuilder) PatchProxy.accessDispatch(itemsArgs, dialogBuilder, itemsRedirect,
            false, "2c6b09ee7412d7bf34f0a4b8d90ca666");
      } else {
        // The option list goes in at index 0 when the builder has no title yet, or at 1 below an
        // existing title.
        RecyclerView optionsView = new RecyclerView(dialogBuilder.context);
        optionsView.setLayoutManager(new LinearLayoutManager(dialogBuilder.context, 1, false));
        optionsView.setAdapter(new ToolDialogBuilder.ItemAdapter(dialogBuilder.context, options, listener));
        optionsView.addItemDecoration(new DividerDecoration(Color.parseColor("#DEDEDE"),
            UiUtils.dp2px(0.3F)), -1);
        optionsView.setItemAnimator(new DefaultItemAnimator());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        dialogBuilder.contentLayout.addView(optionsView, dialogBuilder.titleView == null ? 0 : 1, params);
      }
      String title = UiUtils.getString(R.string.yoda_sms_cant_receive_code);
      Object[] titleArgs = {title};
      ChangeQuickRedirect titleRedirect = ToolDialogBuilder.changeQuickRedirect;
      if (PatchProxy.isSupport(titleArgs, dialogBuilder, titleRedirect, false,
          "39b54abc0177871824bacbdaeda43f6f", 4611686018427387904L)) {
        dialogBuilder = (ToolDialogBuilder) PatchProxy.accessDispatch(titleArgs, dialogBuilder, titleRedirect,
            false, "39b54abc0177871824bacbdaeda43f6f");
      } else {
        // The title is inserted at index 0, so it ends up above the option list added just before
        // it.
        dialogBuilder.titleView = new AppCompatTextView(dialogBuilder.context);
        TextView titleView = dialogBuilder.titleView;
        int padding = ToolDialogBuilder.padding;
        titleView.setPadding(padding, padding, padding, padding);
        dialogBuilder.titleView.setText(title);
        dialogBuilder.titleView.setTextSize(2, 19.0F);
        dialogBuilder.titleView.setTextColor(ToolDialogBuilder.titleColor);
        dialogBuilder.contentLayout.addView(dialogBuilder.titleView, 0);
      }
      String neutralBtnText = getResources().getString(R.string.yoda_sms_dialog_negative_button);
      View.OnClickListener neutralListener = buttonView -> dismissDialog(this, buttonView);
      Object[] buttonArgs = {neutralBtnText, neutralListener};
      ChangeQuickRedirect buttonRedirect = ToolDialogBuilder.changeQuickRedirect;
      if (PatchProxy.isSupport(buttonArgs, dialogBuilder, buttonRedirect, false,
          "eb9fe61875daac0a08482882e2cb808e", 4611686018427387904L)) {
        dialogBuilder = (ToolDialogBuilder) PatchProxy.accessDispatch(buttonArgs, dialogBuilder, buttonRedirect,
            false, "eb9fe61875daac0a08482882e2cb808e");
      } else {
        // The neutral button is appended last, below the options, and only dismisses the dialog
        // through dismissDialog.
        TextView neutralButton = (TextView) LayoutInflater.from(dialogBuilder.context)
            .inflate(R.layout.yoda_button_effective_other_confirm, null, false);
        neutralButton.setText(neutralBtnText);
        neutralButton.setTextSize(2, 14.0F);
        neutralButton.setTextColor(UiConfig.getInstance().getThemeColor());
        int padding = ToolDialogBuilder.padding;
        neutralButton.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = 21;
        neutralButton.setClickable(true);
        neutralButton.setOnClickListener(neutralListener);
        dialogBuilder.contentLayout.addView(neutralButton, -1, params);
      }
      Object[] createArgs = new Object[0];
      ChangeQuickRedirect createRedirect = ToolDialogBuilder.changeQuickRedirect;
      androidx.appcompat.app.AlertDialog createdDialog;
      if (PatchProxy.isSupport(createArgs, dialogBuilder, createRedirect, false,
          "66b7c90771d5d0f8096a6a967d9e096e", 4611686018427387904L)) {
        createdDialog = (androidx.appcompat.app.AlertDialog) PatchProxy.accessDispatch(createArgs, dialogBuilder,
            createRedirect, false, "66b7c90771d5d0f8096a6a967d9e096e");
      } else {
        // contentLayout, holding the title, list and button, becomes the alert's custom view
        // before create().
        dialogBuilder.alertBuilder.setView(dialogBuilder.contentLayout);
        createdDialog = dialogBuilder.alertBuilder.create();
      }
      countryDialog = createdDialog;
    }
    // Behavior hooks are attached every time the dialog is shown, not only when it is built.
    // Either redirect below ends the method before the hooks.
    countryDialog.show();
    //注册对整个 Dialog 的行为监听
    Dialog dialog = countryDialog;
    Object[] trackArgs = {dialog};
    ChangeQuickRedirect trackRedirect = BehaviorDialogTracker.changeQuickRedirect;
    if (PatchProxy.isSupport(trackArgs, null, trackRedirect, true, "349b4728fd8752475b13860d03e16b4a",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(trackArgs, null, trackRedirect, true, "349b4728fd8752475b13860d03e16b4a");
      return;
    }
    Object[] recordArgs = {dialog};
    ChangeQuickRedirect recordRedirect = BehaviorRecorder.changeQuickRedirect;
    if (PatchProxy.isSupport(recordArgs, null, recordRedirect, true, "180d5635a02d5b346ba27d9f73476f2b",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(recordArgs, null, recordRedirect, true, "180d5635a02d5b346ba27d9f73476f2b");
      return;
    }
    if (dialog != null) {
      // Clears earlier collected data before hooking the dialog window's callback and its decor
      // view touches.
      BehaviorCollector.getInstance().reset();
      Window window = dialog.getWindow();
      if (window != null) {
        WindowCallbackHook.attach(window);
        ViewTouchHook.attach(window.getDecorView());
      }
    }
  }

  public static void onDialogItemClick(SmsFragment fragment, DialogInterface dialogInterface, int which) {
    Object[] args = {fragment, dialogInterface, which};
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "54b0bf5278bbbda470b7c12be9ef0f30",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, null, redirect, true, "54b0bf5278bbbda470b7c12be9ef0f30");
      return;
    }
    // which is the tapped option's position in the options array. Other values do nothing.
    switch (which) {
      case 0: {
        fragment.countryDialog.dismiss();
        Object[] switchArgs = new Object[0];
        ChangeQuickRedirect switchRedirect = SmsFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(switchArgs, fragment, switchRedirect, false,
            "d131e428323ee5c3674cc8635a63eb61", 4611686018427387904L)) {
          PatchProxy.accessDispatch(switchArgs, fragment, switchRedirect, false,
              "d131e428323ee5c3674cc8635a63eb61");
          break;
        }
        // Option 0 looks up verify type 40 in verifyProcess and moves on only when it is found
        // (index >= 0). With no callback or no match, the dialog just closes.
        if (fragment.eventCallback != null) {
          ArrayList<Integer> types = new ArrayList<>(1);
          types.add(Integer.valueOf(40));
          int index = fragment.callPackage.verifyProcess.findIndex(types);
          if (index >= 0) {
            fragment.eventCallback.onNextVerify(fragment.requestCode, fragment.callPackage.verifyProcess.get(index), null);
          }
        }
        return;
      }
      case 1: {
        fragment.countryDialog.dismiss();
        Object[] helpArgs = new Object[0];
        ChangeQuickRedirect helpRedirect = SmsFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(helpArgs, fragment, helpRedirect, false,
            "12db1db5a0712a4b63a810300d5f6f34", 4611686018427387904L)) {
          PatchProxy.accessDispatch(helpArgs, fragment, helpRedirect, false,
              "12db1db5a0712a4b63a810300d5f6f34");
          return;
        }
        // Option 1 asks eventCallback to open a web help page, passing its address in the bundle
        // under "wenview_url" together with a fixed fragment id.
        if (fragment.eventCallback != null) {
          Bundle bundle = new Bundle();
          bundle.putString("wenview_url", "https://verify.example/sms/smsHelp.html");
          fragment.eventCallback.onNextVerify(fragment.requestCode, 2147483644, bundle);
        }
        break;
      }
      default:
        break;
    }
  }

  public static void dismissDialog(SmsFragment fragment, View view) {
    Object[] args = {fragment, view};
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "a5c9cde25d000f6413f63731b3afa636",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, null, redirect, true, "a5c9cde25d000f6413f63731b3afa636");
      return;
    }
    // Handler for the neutral button. It assumes the dialog is still cached.
    fragment.countryDialog.dismiss();
  }

  @Override
  public final void onStatusMessage(String message) {
  }

  @Override
  public final void resetInput(boolean autoFinish) {
    // Does nothing unless autoFinish is true. A disabled phone field keeps its text, while the
    // code field is always emptied.
    if (autoFinish) {
      if (phoneEditText.isEnabled()) {
        phoneEditText.setText("");
      }
      codeEditText.setText("");
    }
  }

  @Override
  public final String getPageCid() {
    return "c_iw8mjqjd";
  }

  @Override
  public final int getVerifyType() {
    return 4;
  }

  @Override
  public final void onCountrySelected(JSONObject city) {
    Object[] args = {city};
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "81f8a19dee0f5b68ce38d840f46889de",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "81f8a19dee0f5b68ce38d840f46889de");
      return;
    }
    // Both JSON keys are read before any view changes. A missing key makes getString throw, which
    // is caught and printed, leaving the views unchanged.
    if (city != null) {
      try {
        String country = city.getString("name");
        String countryCode = city.getString("code");

        countryNameView.setText(country);
        countryCodeView.setText(countryCode);

        // The tip is toggled only while the phone field is editable. A code other than "+86" hides
        // it.
        if (phoneEditText.isEnabled()) {
          if ("+86".equals(countryCode)) {
            showCannotGetCodeTip();
          } else {
            hideCannotGetCodeTip();
          }
        }
        // The length limit follows the new code even when the phone field is not editable.
        setPhoneFilter(countryCode);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public static void clearFocus(SmsFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "ada80aa95fc367fc70d21bd6fbe0408d",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, null, redirect, true, "ada80aa95fc367fc70d21bd6fbe0408d");
      return;
    }
    // Runs 200 ms after a successful send, so each field is checked for null before use.
    if (fragment.phoneEditText != null) {
      fragment.phoneEditText.clearFocus();
    }
    if (fragment.codeEditText != null) {
      fragment.codeEditText.clearFocus();
    }
  }

  public static void requestPhoneFocus(SmsFragment fragment) {
    Object[] args = {fragment};
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, true, "2804260d713dde489eefa405ac517b28",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, null, redirect, true, "2804260d713dde489eefa405ac517b28");
      return;
    }
    // Focuses the phone field and opens the soft keyboard for it.
    fragment.phoneEditText.requestFocus();
    ActivityUtils.showKeyboard(fragment.phoneEditText);
  }

  public static void startCountDown(final SmsFragment fragment) {
    // Disables sending and cancels any earlier timer before making a new one.
    fragment.setSendButtonEnabled(false);
    if (fragment.countDownTimer != null) {
      fragment.countDownTimer.cancel();
    }
    // 60000 ms total with 1000 ms ticks, so about 60 tick callbacks before the finish listener
    // runs.
    fragment.countDownTimer = YodaCountDownTimer.create(60000L, 1000L,
        new SmsCountDownTickListener(fragment),
        new SmsCountDownFinishListener(fragment));
    fragment.countDownTimer.start();
  }

  public static void requestCaptchaCode(final SmsFragment fragment, String requestCode) {
    // Does nothing if the activity is finishing. Otherwise the requestCode taken from the failed
    // send is passed to SmsRequester.
    if (!fragment.isActivityFinishing()) {
      SmsCallbackHolder smsCallbackHolder =
          new SmsCallbackHolder(fragment.getActivity(), new SmsFragmentClosure4(fragment));

      new SmsRequester(fragment.getActivity(), smsCallbackHolder).request(requestCode);
    }
  }

  public static void resetSendButton(final SmsFragment fragment) {
    // Cancels the timer, restores the label only while the activity is alive, and always
    // re-enables sending.
    if (fragment.countDownTimer != null) {
      fragment.countDownTimer.cancel();
    }
    if (!fragment.isActivityFinishing()) {
      fragment.sendCodeButton.setText(UiUtils.getString(R.string.yoda_sms_get_confirm_code));
    }
    fragment.setSendButtonEnabled(true);
    fragment.countDownTimer = null;
  }

  public static void updateSendButton(SmsFragment fragment, boolean buttonEnabled) {
    fragment.setSendButtonEnabled(buttonEnabled);
  }

  /**
   * Besides the enabled state, the text color changes: #666666 when enabled, #B6B6B6 when
   * disabled.
   */
  private void setSendButtonEnabled(boolean enabled) {
    if (enabled) {
      sendCodeButton.setEnabled(true);
      sendCodeButton.setTextColor(Color.parseColor("#666666"));
    } else {
      sendCodeButton.setEnabled(false);
      sendCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
    }
  }

  private void hideCannotGetCodeTip() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "996163889319e383da36e0910cd650ac",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "996163889319e383da36e0910cd650ac");
      return;
    }
    // Hides the tip only when a label exists and the tip is currently visible, using GONE.
    if (!TextUtils.isEmpty(switchText) && cannotGetCodeTipView.getVisibility() == View.VISIBLE) {
      cannotGetCodeTipView.setVisibility(View.GONE);
    }
  }

  private void updateVerifyButton() {
    boolean isPhoneValid = true;
    // A typed phone is validated only when no preset mobile exists. A preset number counts as
    // valid.
    if (TextUtils.isEmpty(mobile)) {
      String phoneContent = phoneEditText.getText().toString();
      // Drops the first character, so "+86" becomes "86".
      String mobileInterCode = countryCodeView.getText()
          .subSequence(1, countryCodeView.getText().length())
          .toString(); // this field contains "+"
      isPhoneValid = UiUtils.isValidPhone(mobileInterCode, phoneContent);
    }
    // Verify is enabled only when the phone is valid and the code field is non-empty.
    if (!isPhoneValid || TextUtils.isEmpty(codeEditText.getText())) {
      setViewEnabled(verifyButton, false);
    } else {
      setViewEnabled(verifyButton, true);
    }
  }

  private void attachCallback() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "50cc2d20a9f038968d0b94369b31b9e3",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "50cc2d20a9f038968d0b94369b31b9e3");
      return;
    }
    // Registers only when the hosting activity implements ActivityCallback. Otherwise nothing
    // happens.
    if (getActivity() instanceof ActivityCallback) {
      ((ActivityCallback) getActivity()).register(this);
    }
  }

  private void detachCallback() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "80e5d305dc325e12fb5cfbc0b6fb3a00",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "80e5d305dc325e12fb5cfbc0b6fb3a00");
      return;
    }
    // Mirrors attachCallback and is a no-op for activities that do not implement ActivityCallback.
    if (getActivity() instanceof ActivityCallback) {
      ((ActivityCallback) getActivity()).unregister(this);
    }
  }

  private String getMobileInterCode() {
    String mobileInterCode = countryCodeView.getText().toString();
    // Strips one leading "+". For example, "+852" returns "852", and "852" is returned unchanged.
    return mobileInterCode.startsWith("+") ? mobileInterCode.substring(1) : mobileInterCode;
  }

  private void setPhoneFilter(String mobileInterCode) {
    Object[] args = {mobileInterCode};
    ChangeQuickRedirect redirect = SmsFragment.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, false, "6777ea9168416f5394b34074691b28ec",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(args, this, redirect, false, "6777ea9168416f5394b34074691b28ec");
      return;
    }
    // A null code leaves the current filters as they are.
    if (mobileInterCode == null) {
      return;
    }
    if (mobileInterCode.startsWith("+")) {
      mobileInterCode = mobileInterCode.substring(1);
    }
    // Replaces every filter on the field. Code 86 (from "+86" or "86") limits input to 11
    // characters, and any other code sets no length limit.
    phoneEditText.setFilters(new InputFilter[]{
        new InputFilter.LengthFilter("86".equals(mobileInterCode) ? 11 : Integer.MAX_VALUE)
    });
  }
}
