/*
 * Runs the voice-call verification screen. The user gives a phone number, or one preset by the
 * server, confirms in a dialog that they can take a call, and then asks for a voice code. After
 * that comes a 60-second lockout on the send button while they type the code and submit it. The
 * view fields stay null until initViews runs from a runnable posted in onViewCreated. The shared
 * state is `mobile`, `countDownTimer` and `dialog`, and it decides which buttons are enabled. The
 * base class's verify/fetch callbacks (onVerify*, onNextVerify, onSwitchType) bring the buttons
 * back after each request.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.SmsCallbackHolder;
import com.meituan.android.yoda.callbacks.SmsRequester;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.util.YodaCountDownTimer;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.HashMap;

public class VoiceFragment extends BaseFragment {

    /**
     * Patch hook consulted by PatchProxy.isSupport. When that check returns true, a method skips
     * its own body and the call goes through accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays hidden until a send succeeds; then showTipAfterSend makes it visible.
     */
    public View tipAfterSend;

    /**
     * These view fields are null until the posted initViews runs, so any code that may run earlier
     * has to check for null, as clearInputFocus does.
     */
    public BaseImageView clearPhoneButton;
    public BaseEditText phoneEditText;
    public BaseButton sendCodeButton;

    public BaseEditText codeEditText;
    public BaseImageView clearCodeButton;
    public BaseButton verifyButton;

    /**
     * Built lazily on the first send tap, then reused for later taps. It is created on the
     * activity, so onDestroyView dismisses it and drops the reference.
     */
    public androidx.appcompat.app.AlertDialog dialog;

    /**
     * One listener is shared by four views; handleClick tells them apart by view id.
     */
    public View.OnClickListener clickListener = view -> handleClick(this, view);

    /**
     * Phone number preset from the server result. When it is non-empty, the phone watcher leaves
     * the send button alone, the verify check skips phone validation, and sendVoiceCode sends no
     * "mobile" key.
     */
    public String mobile;

    /**
     * Non-null and running during the 60 s lockout. The phone watcher checks it, so typing a valid
     * number does not re-enable send partway through a countdown.
     */
    public YodaCountDownTimer countDownTimer;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a top-level fragment is retained, because Android rejects retaining a fragment
        // nested in a parent fragment.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_sms_voice, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View setup is deferred to the next message-loop pass, so every view field below is still
        // null when this method returns.
        view.post(() -> onViewReady(this, view));

        // Wires the choose-another-type entry to a listener holding this fragment, under a
        // tracking id.
        bindOtherTypeView(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8", new VoiceChooseOtherTypeListener(this));
    }

    @Override
    public void onDestroyView() {
        // Dismisses before the views go, so the dialog is not left showing over a destroyed view.
        // Nulling it makes the next send tap build a fresh one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public final int getVerifyType() {
        return 40;
    }

    @Override
    public final int getMode() {
        return 1;
    }

    private void initViews(final View view) {
        // Every gated method uses the same pattern: if isSupport is true, only accessDispatch
        // runs. In this method the navigate call at the end runs in both branches.
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7308b9092c9d468c550adc1ce473f9e9", 4611686018427387904L)) {
            tipAfterSend = view.findViewById(R.id.yoda_sms_voice_tip_after_send);

            clearPhoneButton = (BaseImageView) view.findViewById(R.id.yoda_sms_voice_clear_phone);
            setViewBid(clearPhoneButton, "");

            phoneEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_phone);
            // Caps input at 11 characters; longer pastes are truncated by the filter.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            phoneEditText.setFilters(filters);
            setViewBid(phoneEditText, "b_20j2aot6");

            phoneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Send-button logic applies only to a typed number. With a preset `mobile`,
                    // navigateToPhoneOrCodeInput sets the button directly and this block is
                    // skipped.
                    if (TextUtils.isEmpty(mobile)) {
                        if (phoneEditText.getText().length() > 0) {
                            if (clearPhoneButton.getVisibility() == View.GONE) {
                                clearPhoneButton.setVisibility(View.VISIBLE);
                            }
                            String phoneNumber = phoneEditText.getText().toString();
                            if (UiUtils.isValidPhone("86", phoneNumber)) {
                                // Keeps send disabled while a countdown runs. If the user edits to
                                // a valid number 20 s in, the button stays off until the finish
                                // listener resets it.
                                if (countDownTimer == null || !countDownTimer.running) {
                                    setSendButtonEnabled(true);
                                }
                            } else if (sendCodeButton.isEnabled()) {
                                setSendButtonEnabled(false);
                            }
                        } else {
                            clearPhoneButton.setVisibility(View.GONE);
                            if (sendCodeButton.isEnabled()) {
                                setSendButtonEnabled(false);
                            }
                        }
                    }
                    // Runs on every phone edit, even with a preset number, so verify reflects both
                    // fields.
                    updateVerifyButtonState();
                }
            });

            sendCodeButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_send_code);
            // Starting label; resetCountDown restores this same string when the lockout ends.
            sendCodeButton.setText(UiUtils.getString(R.string.yoda_voice_query_code));
            setViewBid(sendCodeButton, "b_06ucgp03");

            codeEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_code);
            setViewBid(codeEditText, "b_7o8pvkaz");
            codeEditText.setCursorVisible(true);

            codeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // The clear button shows only while the code field has text.
                    if (!TextUtils.isEmpty(s.toString())) {
                        clearCodeButton.setVisibility(View.VISIBLE);
                    } else {
                        clearCodeButton.setVisibility(View.GONE);
                    }
                    updateVerifyButtonState();
                }
            });

            // Assigned after the code watcher is registered. That is fine because the watcher only
            // reads it on later user edits.
            clearCodeButton = (BaseImageView) view.findViewById(R.id.yoda_sms_voice_clear_confirm_code);
            setViewBid(clearCodeButton, "");

            verifyButton = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_verify);
            setViewBid(verifyButton, "b_2zo66yoa");

            // All four views share clickListener, so adding a new clickable view also needs a
            // branch in handleClick.
            clearPhoneButton.setOnClickListener(clickListener);
            sendCodeButton.setOnClickListener(clickListener);
            verifyButton.setOnClickListener(clickListener);
            clearCodeButton.setOnClickListener(clickListener);
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7308b9092c9d468c550adc1ce473f9e9");
        }
        // Sits outside the patch gate, so it runs after either branch.
        navigateToPhoneOrCodeInput();
    }

    private void navigateToPhoneOrCodeInput() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a0e56971ad24aa8c29a7ec9599068315", 4611686018427387904L)) {
            // Assumes arguments were set on the fragment; getArguments() returning null would
            // throw here.
            requestCode = getArguments().getString("request_code");
            // If there is no call package or result, nothing below runs and the buttons keep their
            // layout defaults.
            if (callPackage != null && callPackage.yodaResult != null) {
                Object mobileValue = callPackage.yodaResult.data.get("mobile");
                if (mobileValue != null) {
                    // Takes any non-null "mobile" entry as a string via toString().
                    mobile = mobileValue.toString();
                }
                if (!TextUtils.isEmpty(mobile)) {
                    // setText fires the phone watcher, but its send-button block is skipped
                    // because `mobile` is now set; only the verify check runs. Send is enabled
                    // directly since the number needs no validation.
                    phoneEditText.setText(mobile);
                    setSendButtonEnabled(true);
                } else {
                    // No preset number: verify and send start disabled, the field is made
                    // editable, and focus plus keyboard come 300 ms later.
                    updateVerifyButtonState();
                    setSendButtonEnabled(false);
                    phoneEditText.setEnabled(true);
                    phoneEditText.postDelayed(() -> focusPhoneInput(this), 300);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a0e56971ad24aa8c29a7ec9599068315");
        }
    }

    @Override
    public final void onVisibilityChanged(final boolean isCurrent) {
        // On becoming current, both fields are wiped. The phone field is cleared only when
        // enabled, so a field left disabled keeps its number.
        if (isCurrent) {
            if (phoneEditText.isEnabled()) {
                phoneEditText.setText("");
            }
            codeEditText.setText("");
        }
    }

    @Override
    public final void onNextVerify(final String eventType, final int eventCode, @Nullable final Bundle data) {
        hideLoading();
        // The flow moved on, so verify is usable again for this screen.
        setViewEnabled(verifyButton, true);
    }

    @Override
    public final void onSwitchType(final String error, final int eventCode, @Nullable final Bundle data) {
        hideLoading();
        setViewEnabled(verifyButton, true);
    }

    @Override
    public final void onVerifySuccess(final String verifyUrl, final String data) {
        hideLoading();
    }

    @Override
    public final void onVerifyError(final String verifyUrl, final Error error) {
        hideLoading();
        // If the base class did not handle the error, verify is re-enabled and the code is
        // cleared. Clearing fires the code watcher, which turns verify off again until a new code
        // is typed.
        if (!handleError(verifyUrl, error, true)) {
            setViewEnabled(verifyButton, true);
            codeEditText.setText("");
        }
    }

    @Override
    public final void onCancel(final String errorCode) {

    }

    @Override
    public final void releaseViews() {
        // Only a running timer is cancelled and dropped; a finished timer reference is left as is.
        if (countDownTimer != null && countDownTimer.running) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public final String getPageCid() {
        return "c_c177hug3";
    }


    private void sendVoiceCode() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31b39f151bba42aa4c27e0ec7e2866d4", 4611686018427387904L)) {
            // Bails out before showing loading, so no spinner is left without a request behind it.
            if (isActivityFinishing()) {
                return;
            }
            showLoading();
            // Send stays off while the request is in flight. After success the countdown keeps it
            // off; after a plain error it is turned back on below.
            setSendButtonEnabled(false);
            final HashMap<String, String> data = new HashMap<String, String>();
            // A typed number is sent under "mobile"; with a preset number the map goes out empty.
            if (TextUtils.isEmpty(mobile)) {
                data.put("mobile", phoneEditText.getText().toString());
            }

            fetchInfo(data, new ResponseCallback() {
                @Override
                public final void onSuccess(final String verifyUrl, @NonNull final Object response) {
                    YodaResult result = (YodaResult) response;
                    hideLoading();
                    // If the activity is still alive: toast, start the 60 s lockout, move focus to
                    // the code field, show the tip, and post the success task 200 ms later. If it
                    // is finishing, only the network-error string is toasted.
                    if (!isActivityFinishing()) {
                        UiUtils.showToast(getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
                        VoiceFragment.startCountDown(VoiceFragment.this);

                        codeEditText.requestFocus();
                        VoiceFragment.showTipAfterSend(VoiceFragment.this);
                        VoiceFragment.this.postDelayed(VoiceSendSuccessTask.create(VoiceFragment.this), 200);
                        return;
                    }
                    UiUtils.showToast(getActivity(), R.string.yoda_error_net);
                }

                @Override
                public final void onError(final String verifyUrl, @NonNull final Error error) {

                    hideLoading();
                    // The base class gets first claim on the error; if it handles it, nothing else
                    // changes here.
                    if (VoiceFragment.this.handleError(verifyUrl, error, true)) {
                        return;
                    }

                    if (!isActivityFinishing()) {
                        // A request code in the error hands off to the SMS requester flow and
                        // leaves send disabled. With no request code, send is re-enabled so the
                        // user can retry.
                        if (!TextUtils.isEmpty(error.requestCode)) {
                            VoiceFragment.handleRequestCode(VoiceFragment.this, error.requestCode);
                            return;
                        }
                        setSendButtonEnabled(true);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31b39f151bba42aa4c27e0ec7e2866d4");
        }
    }

    private void setSendButtonEnabled(final boolean enabled) {
        // The boolean is passed to the patch hook as byte 1 or 0.
        if (!PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "4a552e27557d71a03a1b51de61c5fd66", 4611686018427387904L)) {
            if (enabled) {
                sendCodeButton.setEnabled(true);
                // Enabled uses a darker gray text and disabled a lighter gray, so the color always
                // follows the enabled state.
                sendCodeButton.setTextColor(Color.parseColor("#666666"));
            } else {
                sendCodeButton.setEnabled(false);
                sendCodeButton.setTextColor(Color.parseColor("#B6B6B6"));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "4a552e27557d71a03a1b51de61c5fd66");
        }
    }

    private void updateVerifyButtonState() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe6c8cf47b99547f93c8ccc4c81f4bdd", 4611686018427387904L)) {
            // 未预置手机号时需输入有效手机号，且验证码不能为空
            if ((TextUtils.isEmpty(mobile) && !UiUtils.isValidPhone("86", phoneEditText.getText().toString()))
                    || TextUtils.isEmpty(codeEditText.getText())) {
                // Example: no preset number, phone empty, code "1234" gives disabled. With a
                // preset number and code "1234" it gives enabled.
                setViewEnabled(verifyButton, false);
            } else {
                setViewEnabled(verifyButton, true);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe6c8cf47b99547f93c8ccc4c81f4bdd");
        }
    }

    // 发送语音验证码前弹窗询问用户是否方便接听
    private void showVoiceConfirmDialog() {
        // Called from the send button; the voice request itself is only made from the confirm
        // button.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a1dc37ad83867f79e02e5711b0de9928", 4611686018427387904L)) {
            if (isActivityFinishing()) {
                return;
            }
            if (dialog == null) {
                FragmentActivity activity = getActivity();
                // 20 dp converted to pixels; halfPadding is half that by a right shift, e.g. 60 px
                // gives 30 px.
                int padding = (int) UiUtils.dp2px(20.0F);
                LinearLayout contentLayout = new LinearLayout(activity);
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                TextView tipsView = new TextView(activity);
                tipsView.setText(UiUtils.getString(R.string.yoda_voice_user_tips1));
                tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                tipsView.setTextColor(Color.BLACK);
                tipsView.setPadding(padding, padding, padding, padding);
                contentLayout.addView(tipsView);
                int halfPadding = padding >> 1;
                LinearLayout buttonLayout = new LinearLayout(activity);
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                TextView inconvenientView = (TextView) LayoutInflater.from(activity)
                        .inflate(R.layout.yoda_button_effective_other_confirm, null);
                inconvenientView.setTextColor(UiConfig.getInstance().getThemeColor());
                inconvenientView.setPadding(padding, halfPadding, padding, halfPadding);
                inconvenientView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                inconvenientView.setText(UiUtils.getString(R.string.yoda_voice_user_tips3_inconvenient));
                // "Inconvenient" only closes the dialog, so no request is made and send stays
                // enabled.
                inconvenientView.setOnClickListener(v -> dismissVoiceDialog(this, v));
                buttonLayout.addView(inconvenientView);
                TextView convenientView = (TextView) LayoutInflater.from(activity)
                        .inflate(R.layout.yoda_button_effective_other_confirm, null);
                convenientView.setTextColor(UiConfig.getInstance().getThemeColor());
                convenientView.setPadding(padding, halfPadding, padding, halfPadding);
                convenientView.setText(UiUtils.getString(R.string.yoda_voice_user_tips2_convenient));
                convenientView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                // "Convenient" closes the dialog and then requests the code.
                convenientView.setOnClickListener(v -> confirmVoiceCall(this, v));
                buttonLayout.addView(convenientView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The button row is right-aligned under the tip text, with a half-padding bottom
                // margin.
                params.gravity = Gravity.RIGHT;
                params.bottomMargin = halfPadding;
                contentLayout.addView(buttonLayout, params);
                dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).setView(contentLayout).create();
                // Touching outside does not close it, so the user has to choose one of the two
                // buttons or press back.
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.show();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a1dc37ad83867f79e02e5711b0de9928");
        }
    }

    public static void handleRequestCode(VoiceFragment fragment, String requestCode) {
        // Skipped when the activity is finishing. Otherwise it wraps a closure over the fragment
        // in a callback holder and hands the request code to SmsRequester.
        if (!PatchProxy.isSupport(new Object[]{requestCode}, fragment, changeQuickRedirect, false, "205326196ab00e04165928e324e663cc", 4611686018427387904L)) {
            if (!fragment.isActivityFinishing()) {
                SmsCallbackHolder holder = new SmsCallbackHolder(fragment.getActivity(),
                        new VoiceFragmentClosure4(fragment));
                new SmsRequester(fragment.getActivity(), holder).request(requestCode);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{requestCode}, fragment, changeQuickRedirect, false, "205326196ab00e04165928e324e663cc");
        }
    }

    // 60 秒倒计时，每秒回调一次
    public static void startCountDown(VoiceFragment fragment) {
        // Send is disabled first, and any earlier timer is cancelled so two countdowns never tick
        // against the same button. 60000 ms at 1000 ms steps gives about 60 tick callbacks before
        // finish.
        if (!PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "423dfd9648813fa3409918f6c0bedfb5", 4611686018427387904L)) {
            fragment.setSendButtonEnabled(false);
            if (fragment.countDownTimer != null) {
                fragment.countDownTimer.cancel();
            }
            fragment.countDownTimer = YodaCountDownTimer.create(60000L, 1000L,
                    new VoiceCountDownTickListener(fragment), new VoiceCountDownFinishListener(fragment));
            fragment.countDownTimer.start();
        } else {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "423dfd9648813fa3409918f6c0bedfb5");
        }
    }

    public static void showTipAfterSend(VoiceFragment fragment) {
        if (!PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "16fc48ae8aac1fc9bcaee550c728f16b", 4611686018427387904L)) {
            // Assumes initViews has already run; tipAfterSend is null before that.
            fragment.tipAfterSend.setVisibility(View.VISIBLE);
        } else {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "16fc48ae8aac1fc9bcaee550c728f16b");
        }
    }

    /**
     * Static bridges that take the fragment explicitly and call its private methods.
     */
    public static void enableSendButton(VoiceFragment fragment, boolean enabled) {
        fragment.setSendButtonEnabled(enabled);
    }

    public static void requestVoiceCode(VoiceFragment fragment) {
        fragment.sendVoiceCode();
    }

    public static void resetCountDown(VoiceFragment fragment) {
        // Cancels the timer, restores the send label unless the activity is finishing, and
        // re-enables send. Nulling the timer lets the phone watcher treat the lockout as over.
        if (!PatchProxy.isSupport(new Object[0], fragment, changeQuickRedirect, false, "b8056a3f1cc6735e591a68cc89a81fae", 4611686018427387904L)) {
            if (fragment.countDownTimer != null) {
                fragment.countDownTimer.cancel();
            }
            if (!fragment.isActivityFinishing()) {
                fragment.sendCodeButton.setText(UiUtils.getString(R.string.yoda_voice_query_code));
            }
            fragment.setSendButtonEnabled(true);
            fragment.countDownTimer = null;
        } else {
            PatchProxy.accessDispatch(new Object[0], fragment, changeQuickRedirect, false, "b8056a3f1cc6735e591a68cc89a81fae");
        }
    }

    public static void handleClick(VoiceFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{fragment, view}, null, changeQuickRedirect, true, "4d53d0965af901e8c32964413573c9df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, null, changeQuickRedirect, true, "4d53d0965af901e8c32964413573c9df");
            return;
        }
        // Branches on view id. Clear-phone and clear-code empty their fields, which fires the
        // watchers that update the buttons.
        int id = view.getId();
        if (id == R.id.yoda_sms_voice_clear_phone) {
            fragment.phoneEditText.setText("");
        } else if (id == R.id.yoda_sms_voice_btn_send_code) {
            fragment.showVoiceConfirmDialog();
        } else if (id == R.id.yoda_sms_voice_clear_confirm_code) {
            fragment.codeEditText.setText("");
        } else if (id == R.id.yoda_sms_voice_btn_verify) {
            ActivityUtils.hideKeyboard(fragment.verifyButton);
            if (!fragment.isActivityFinishing()) {
                fragment.showLoading();
                fragment.setViewEnabled(fragment.verifyButton, false);
                HashMap<String, String> data = new HashMap<String, String>();
                // The typed code goes under "voicecode", and the base class's verifyListener
                // handles the result.
                data.put("voicecode", fragment.codeEditText.getText().toString());
                fragment.verify(data, fragment.verifyListener);
            }
        }
    }

    public static void onViewReady(VoiceFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{fragment, view}, null, changeQuickRedirect, true, "f024c68c5e1b26e85c51bee36dc6cd97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, null, changeQuickRedirect, true, "f024c68c5e1b26e85c51bee36dc6cd97");
            return;
        }
        // Runs from the runnable posted in onViewCreated.
        fragment.initViews(view);
    }

    public static void clearInputFocus(VoiceFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "22a9983ffe9055753b54aaf8cf124549", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "22a9983ffe9055753b54aaf8cf124549");
            return;
        }
        // Null checks are needed because this may run before the posted initViews has built the
        // views.
        if (fragment.phoneEditText != null) {
            fragment.phoneEditText.clearFocus();
        }
        if (fragment.codeEditText != null) {
            fragment.codeEditText.clearFocus();
        }
    }

    public static void focusPhoneInput(VoiceFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "22d162cb40992eb80bb24c6455f0e003", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "22d162cb40992eb80bb24c6455f0e003");
            return;
        }
        // Reached 300 ms after navigation when there is no preset number; it shows the keyboard on
        // the phone field.
        fragment.phoneEditText.requestFocus();
        ActivityUtils.showKeyboard(fragment.phoneEditText);
    }

    public static void setSendButtonText(VoiceFragment fragment, String text) {
        if (PatchProxy.isSupport(new Object[]{fragment, text}, null, changeQuickRedirect, true, "41e7ac0bb7934cb06e17c75c5d25ee7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, text}, null, changeQuickRedirect, true, "41e7ac0bb7934cb06e17c75c5d25ee7f");
            return;
        }
        // Sets the label directly, without the finishing check that resetCountDown applies.
        fragment.sendCodeButton.setText(text);
    }

    public static void dismissVoiceDialog(VoiceFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{fragment, view}, null, changeQuickRedirect, true, "f33731270bed98af3b6de685cbce239e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, null, changeQuickRedirect, true, "f33731270bed98af3b6de685cbce239e");
            return;
        }
        // Only closes the dialog; the instance is kept for reuse on the next send tap.
        fragment.dialog.dismiss();
    }

    public static void confirmVoiceCall(VoiceFragment fragment, View view) {
        if (PatchProxy.isSupport(new Object[]{fragment, view}, null, changeQuickRedirect, true, "0ad8510ea2bdd8c9e98cba5b48eca010", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, null, changeQuickRedirect, true, "0ad8510ea2bdd8c9e98cba5b48eca010");
            return;
        }
        // The dialog is dismissed before the request, so the loading indicator from sendVoiceCode
        // is not hidden behind it.
        fragment.dialog.dismiss();
        fragment.sendVoiceCode();
    }

}
