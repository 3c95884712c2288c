/*
 * Shows a page where the user completes a partly masked name and submits it for verification. When
 * the view is created, it finds the next button and name input, sets the input's mode and
 * callbacks, requests page info, and focuses the input 200 ms later. The info reply calls
 * applyMaskedName, which splits the name on its asterisks so the known parts become a fixed prefix
 * and suffix, leaving room only for the hidden characters. The next button disables itself and
 * sends the full string as filledName; the verify callbacks other than success may re-enable it.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.model.behavior.BehaviorTracker;
import com.meituan.android.yoda.model.error.ModelErrorHandler;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextSuccessInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 补全姓名页面
 */
public final class CompleteNameFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches each run of one or more asterisks, so a run of any length acts as a single separator
     * when splitting.
     */
    public static final Pattern asteriskPattern = Pattern.compile("\\*+");
    /**
     * Disabled while a verify request is pending; re-enabled through setNextEnabled and the
     * non-success verify callbacks.
     */
    public BaseButton nextButton;
    public TextSuccessInputView nameInputView;
    /**
     * Receives the prompt message from the info reply.
     */
    public TextView tipsTextView;

    /**
     * Static bridge so the response callback class can reach the private parser.
     */
    public static Prompt getPrompt(CompleteNameFragment fragment, String json) {
        return fragment.parsePrompt(json);
    }

    public static TextView getTipsView(CompleteNameFragment fragment) {
        return fragment.tipsTextView;
    }

    public static void applyMaskedName(CompleteNameFragment fragment, String name) {
        Object[] args = {name};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, fragment, redirect, false, "bc3cbca4c0144021dff4fe3d2c938adb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, fragment, redirect, false, "bc3cbca4c0144021dff4fe3d2c938adb");
            return;
        }
        // 后端返回的姓名中间以星号遮挡，前后已知部分直接填充，星号部分替换成输入框进行输入
        String[] parts = asteriskPattern.split(name);
        // Known text on both sides of the mask: "A**B" splits into "A" and "B", giving a max
        // length of 4 - 1 - 1 = 2.
        if (parts.length > 1) {
            fragment.nameInputView.setPrefix(parts[0]).setSuffix(parts[1])
                    .setMaxLength(name.length() - parts[0].length() - parts[1].length()).refresh().startCursorBlink();
            return;
        }
        // A name made only of asterisks splits into no parts, so the input is left unconfigured.
        if (parts.length > 0) {
            // With a single part, a name that starts with an asterisk keeps that part as the
            // suffix and allows the remaining name.length() minus its length characters.
            if (name.startsWith("*")) {
                fragment.nameInputView.setSuffix(parts[0]).setMaxLength(name.length() - parts[0].length())
                        .refresh().startCursorBlink();
                return;
            }
            // Otherwise the part becomes the prefix. "AB**" splits into just "AB" because trailing
            // empty strings are dropped, giving a max length of 2; a name with no asterisks gives
            // a max length of 0.
            fragment.nameInputView.setPrefix(parts[0]).setMaxLength(name.length() - parts[0].length())
                    .refresh().startCursorBlink();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments carrying request_code must be set before creation, since getArguments() is
        // used without a null check.
        requestCode = getArguments().getString("request_code");
        // 当前fragment为根中的首级fragment
        if (getParentFragment() == null) {
            // not destroyed even when the window configurations change
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_completename, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Object[] args = {view};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        // A patch here replaces the whole view setup, including finding the views, so the fields
        // stay null.
        if (PatchProxy.isSupport(args, this, redirect, false, "8a39d917e13f2b072979254f13d8abfc",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8a39d917e13f2b072979254f13d8abfc");
            return;
        }
        nextButton = (BaseButton) view.findViewById(R.id.yoda_cName_btn_next);
        setViewBid(nextButton, "b_2zo66yoa");
        nextButton.setOnClickListener(v -> onNextClicked(this, v));
        nameInputView = (TextSuccessInputView) view.findViewById(R.id.yoda_cn_textSuccessInputView);
        setViewBid(nameInputView, "b_7t9qb9in");
        TextSuccessInputView inputView = nameInputView;
        Object[] modeArgs = {1};
        ChangeQuickRedirect modeRedirect = TextSuccessInputView.changeQuickRedirect;
        // A patch may return a replacement input view, which then receives the settings below.
        // Without a patch, input type 1 is set, and the view is refreshed only if it has already
        // been laid out.
        if (PatchProxy.isSupport(modeArgs, inputView, modeRedirect, false, "90b7f2d8076400ea6592fbde7ecc1ddd",
                4611686018427387904L)) {
            inputView = (TextSuccessInputView) PatchProxy.accessDispatch(modeArgs, inputView, modeRedirect, false,
                    "90b7f2d8076400ea6592fbde7ecc1ddd");
        } else {
            inputView.inputType = 1;
            if (inputView.isLaidOut()) {
                inputView.refresh();
            }
        }
        inputView.blinkPending = true;
        // Selection changes go to behavior tracking, completion toggles the next button, and the
        // confirm action clicks it.
        inputView.selectionCallback = text -> fillName(this, text);
        inputView.completeListener = enabled -> setNextEnabled(this, enabled);
        inputView.confirmListener = () -> clickNext(this);
        // 选择其他认证方式
        bindOtherTypeView(view, R.id.yoda_cn_choose_other_type, "b_eidl1in8", null);
        tipsTextView = (TextView) view.findViewById(R.id.yoda_cn_textView2);
        Object[] requestArgs = new Object[0];
        ChangeQuickRedirect requestRedirect = CompleteNameFragment.changeQuickRedirect;
        // Unlike the ID-card page, no loading indicator is shown before this request, though the
        // callback still calls hideLoading. A patch replaces only the request; the delayed focus
        // below still runs.
        if (PatchProxy.isSupport(requestArgs, this, requestRedirect, false, "f6baa805ea2c3cfe1c9e98ec28dbbd2b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(requestArgs, this, requestRedirect, false, "f6baa805ea2c3cfe1c9e98ec28dbbd2b");
        } else {
            fetchInfo(null, new CompleteNameFragment$1(this));
        }
        postDelayed(() -> focusName(this), 200L);
    }

    public static void onNextClicked(CompleteNameFragment fragment, View view) {
        Object[] args = {fragment, view};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "fcd2751766bee535305e453a38206408",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "fcd2751766bee535305e453a38206408");
            return;
        }
        Object[] verifyArgs = new Object[0];
        ChangeQuickRedirect verifyRedirect = CompleteNameFragment.changeQuickRedirect;
        // Second patch point, covering the submit step itself.
        if (PatchProxy.isSupport(verifyArgs, fragment, verifyRedirect, false, "05f70b05b7cbd750999f88b2be66abbf",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(verifyArgs, fragment, verifyRedirect, false, "05f70b05b7cbd750999f88b2be66abbf");
            return;
        }
        fragment.showLoading();
        // Disabling the button keeps repeated clicks from sending more requests until a verify
        // callback re-enables it.
        fragment.setViewEnabled(fragment.nextButton, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("filledName", fragment.nameInputView.getFullStr());
        fragment.getTag();
        fragment.nameInputView.getFullStr();
        fragment.verify(params, fragment.verifyListener);
    }

    public static void fillName(CompleteNameFragment fragment, String name) {
        Object[] args = {fragment, name};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "5dddce37cdf4165e1d14dfd65702c4d8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "5dddce37cdf4165e1d14dfd65702c4d8");
            return;
        }
        // Records each selection change of the name input for behavior tracking.
        BehaviorTracker.track(fragment.nameInputView, name);
    }

    public static void setNextEnabled(CompleteNameFragment fragment, Boolean enable) {
        Object[] args = {fragment, enable};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "9555e84ce7a344a4940fc13281270ea2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "9555e84ce7a344a4940fc13281270ea2");
            return;
        }
        // The button is usable only while the input reports complete; focus moves to it once it is
        // enabled.
        fragment.setViewEnabled(fragment.nextButton, enable.booleanValue());
        if (enable) {
            fragment.nextButton.requestFocus();
        }
    }

    public static void clickNext(CompleteNameFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "96057137eaabf6129eb007cb2c15100f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "96057137eaabf6129eb007cb2c15100f");
            return;
        }
        // performClick runs the same listener as a tap, so the input's confirm action follows the
        // onNextClicked path.
        fragment.nextButton.performClick();
    }

    public static void focusName(CompleteNameFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "9af64ae479fbdb5ceb7531498a0d8d12",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "9af64ae479fbdb5ceb7531498a0d8d12");
            return;
        }
        fragment.nameInputView.requestFocus();
    }

    @Override
    public final void onNextVerify(String action, int resultCode, @Nullable Bundle result) {
        Object[] args = {action, resultCode, result};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93b32793ad02199924695710c14a3ca0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "93b32793ad02199924695710c14a3ca0");
            return;
        }
        // Undoes the loading and disabled state set by onNextClicked.
        hideLoading();
        setViewEnabled(nextButton, true);
    }

    @Override
    public final void onSwitchType(String action, int resultCode, @Nullable Bundle backResult) {
        Object[] args = {action, resultCode, backResult};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2bc02cd8ccc31fc286b2c5e52cdeb618",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2bc02cd8ccc31fc286b2c5e52cdeb618");
            return;
        }
        hideLoading();
        setViewEnabled(nextButton, true);
    }

    @Override
    public final void onVerifySuccess(String action, String code) {
        Object[] args = {action, code};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dc28d7b48edec97a940941b95401cd73",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dc28d7b48edec97a940941b95401cd73");
            return;
        }
        // The button stays disabled after a success.
        hideLoading();
    }

    @Override
    public final void onVerifyError(String requestCode, Error error) {
        Object[] args = {requestCode, error};
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9e04fee6ca6c222c53fbf968b8e8056e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9e04fee6ca6c222c53fbf968b8e8056e");
            return;
        }
        hideLoading();
        // The entered characters are cleared on every error; the button is re-enabled only when
        // handleError returns false.
        nameInputView.clear();
        if (!handleError(requestCode, error, true)) {
            setViewEnabled(nextButton, true);
        }
    }

    private Prompt parsePrompt(String json) {
        Object[] args = {json};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fa2ee9cb9547c89b5e32766fe9c3aea1",
                4611686018427387904L)) {
            return (Prompt) PatchProxy.accessDispatch(args, this, redirect, false,
                    "fa2ee9cb9547c89b5e32766fe9c3aea1");
        }
        try {
            // An anonymous TypeToken subclass supplies the Prompt type to Gson.
            return (Prompt) new Gson().fromJson(json, new TypeToken<Prompt>() {
            }.getType());
        } catch (Exception e) {
            ModelErrorHandler.getInstance()
                    .handle(UiUtils.getString(R.string.yoda_complete_name_info_error), this, json);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onVisibilityChanged(boolean flag) {
        // Clears the entered characters whenever the page becomes visible; hiding it leaves them.
        if (flag) {
            nameInputView.clear();
        }
    }

    @Override
    public final void releaseViews() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f1820754babbd98e9ec04452482c07fb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f1820754babbd98e9ec04452482c07fb");
            return;
        }
        // The null checks let this run before onViewCreated, or after a patched setup skipped
        // finding the views.
        if (nextButton != null) {
            nextButton.setOnClickListener(null);
        }
        if (nameInputView != null) {
            nameInputView.hideKeyboard();
        }
        if (tipsTextView != null) {
            nameInputView.hideKeyboard();
        }
    }

    @Override
    public final void onCancel(String tokenId) {
    }

    @Override
    public final int getVerifyType() {
        return 100;
    }

    @Override
    public final String getPageCid() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = CompleteNameFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3cc958ca06d43ad358e97677644c4646",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false,
                    "3cc958ca06d43ad358e97677644c4646");
        }
        return "c_03dwpoxt";
    }

    @Override
    public final int getMode() {
        return 0;
    }
}
