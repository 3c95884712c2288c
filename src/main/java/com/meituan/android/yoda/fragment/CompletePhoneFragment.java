/*
 * Fragment step that asks the user to fill in the hidden digits of a masked mobile number. When
 * the view is created, it wires the Next button and the digit input, then fetches prompt data
 * whose masked mobile is split into visible head and tail text around a row of input slots. Next
 * sends the completed number through verify, and the verify callbacks hide the loading state and
 * decide whether Next is usable again. Each public static helper first asks PatchProxy whether a
 * patch handles the call; if so, it dispatches there and returns without running its own body.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.model.behavior.BehaviorTracker;
import com.meituan.android.yoda.model.error.ModelErrorHandler;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class CompletePhoneFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matches a run of one or more asterisks, so "138****5678" splits into "138" and "5678".
     */
    public static final Pattern maskPattern = Pattern.compile("\\*+");
    public BaseButton nextButton;
    public TextInputView phoneInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to have been set, or getArguments() is null and this throws.
        requestCode = getArguments().getString("request_code");
        // Android does not allow retaining fragments nested in another fragment, so the instance
        // is kept across configuration changes only when it is top level.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_completephone, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = (BaseButton) view.findViewById(R.id.yoda_cPhone_btn_next);
        setViewBid(nextButton, "b_2zo66yoa");
        nextButton.setOnClickListener(v -> onNextClick(this, v));
        phoneInput = (TextInputView)view.findViewById(R.id.yoda_cp_textInputView);
        setViewBid(phoneInput, "b_7t9qb9in");
        // The returned view is the one that receives the value, completion and submit callbacks
        // below.
        TextInputView inputView = phoneInput.setInputType(2);
        inputView.valueCallback = value -> onInputChanged(this, value);
        inputView.hideKeyboardOnComplete = true;
        inputView.completionCallback = completed -> onInputCompleted(this, completed);
        inputView.submitListener = () -> onSubmit(this);
        bindOtherTypeView(view, R.id.yoda_cp_choose_other_type, "b_eidl1in8", null);
        fetchInfo(null, new ResponseCallback() {
            @Override
            public void onSuccess(final String requestCode, @NonNull final Object result) {
                final YodaResult yodaResult = (YodaResult) result;
                CompletePhoneFragment.this.hideLoading();
                try {
                    // A missing "prompt" entry or bad JSON ends up in the catch, and control falls
                    // through to the status check below.
                    final Prompt prompt = CompletePhoneFragment.this.parsePromptJson(yodaResult.data.get("prompt").toString());
                    if (prompt != null && !TextUtils.isEmpty(prompt.mobile)) {
                        fillMaskedMobile(CompletePhoneFragment.this, prompt.mobile);
                        // Returning here skips the error handling, so a usable prompt never leads
                        // to a toast.
                        return;
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
                // Reached only without a usable masked mobile: a nonzero status or no error object
                // gives a generic network toast, otherwise the server error goes to handleError.
                if (yodaResult.status != 0 || yodaResult.error == null) {
                    UiUtils.showToast(CompletePhoneFragment.this.getActivity(), R.string.yoda_error_net);
                } else {
                    CompletePhoneFragment.this.handleError(requestCode, yodaResult.error, false);
                }
            }

            @Override
            public void onError(final String requestCode, @NonNull final Error error) {
                CompletePhoneFragment.this.hideLoading();
                CompletePhoneFragment.this.handleError(requestCode, error, false);
            }
        });
        // Focus is requested after a 200 ms delay instead of straight away.
        postDelayed(() -> requestInputFocus(this), 200L);
    }

    // Splits the masked mobile into its visible head and tail; the run of stars becomes the input slots.
    public static void fillMaskedMobile(CompletePhoneFragment fragment, final String s) {
        Object[] args = {s};
        if (PatchProxy.isSupport(args, fragment, changeQuickRedirect, false, "9418fb36a96100e57ff281501923b5a9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, fragment, changeQuickRedirect, false, "9418fb36a96100e57ff281501923b5a9");
            return;
        }
        // A leading run of stars gives an empty first element, and trailing empty elements are
        // dropped by Pattern.split.
        final String[] split = CompletePhoneFragment.maskPattern.split(s);
        if (split.length > 1) {
            // For "138****5678" the slot count is 11 - 3 - 4 = 4, so four digits must be typed
            // between the two texts.
            fragment.phoneInput.setLeftText(split[0]).setRightText(split[1]).setSlotCount(s.length() - split[0].length() - split[1].length()).refreshLayout().showCursor();
        } else if (split.length > 0) {
            if (s.startsWith("*")) {
                fragment.phoneInput.setRightText(split[0]).setSlotCount(s.length() - split[0].length()).refreshLayout().showCursor();
            } else {
                // For "138****" the split gives only "138" because the trailing empty part is
                // dropped, so there are 7 - 3 = 4 slots after the head.
                fragment.phoneInput.setLeftText(split[0]).setSlotCount(s.length() - split[0].length()).refreshLayout().showCursor();
            }
        }
    }

    public static void onInputChanged(CompletePhoneFragment fragment, String value) {
        Object[] args = {fragment, value};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "764c0435fffddde397f063813043a3a1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "764c0435fffddde397f063813043a3a1");
            return;
        }
        // Every value change is passed to BehaviorTracker together with the input view.
        BehaviorTracker.track(fragment.phoneInput, value);
    }

    public static void onInputCompleted(CompletePhoneFragment fragment, Boolean completed) {
        Object[] args = {fragment, completed};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dc4a61f2a86c3f0bf674c309fbe01972",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "dc4a61f2a86c3f0bf674c309fbe01972");
            return;
        }
        // Next is enabled exactly while the input reports completion, and focus moves to it once
        // all slots are filled.
        fragment.setViewEnabled(fragment.nextButton, completed.booleanValue());
        if (completed) {
            fragment.nextButton.requestFocus();
        }
    }

    public static void onSubmit(CompletePhoneFragment fragment) {
        Object[] args = {fragment};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f3895e5cfcc7ea61f672a9d02827836d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f3895e5cfcc7ea61f672a9d02827836d");
            return;
        }
        // A submit from the keyboard goes through the same path as tapping Next, so onNextClick
        // runs.
        fragment.nextButton.performClick();
    }

    public static void requestInputFocus(CompletePhoneFragment fragment) {
        Object[] args = {fragment};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "9d1b5a56089a2cbcd7000eb2191580bf",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "9d1b5a56089a2cbcd7000eb2191580bf");
            return;
        }
        fragment.phoneInput.requestFocus();
    }

    public static void onNextClick(CompletePhoneFragment fragment, View view) {
        Object[] args = {fragment, view};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7058bce558a0c681211e0181040b7ec2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7058bce558a0c681211e0181040b7ec2");
            return;
        }
        // The button is disabled before verifying so it can't be tapped again; only onNextVerify,
        // onSwitchType or a failed onVerifyError turn it back on.
        fragment.showLoading();
        fragment.setViewEnabled(fragment.nextButton, false);
        HashMap<String, String> params = new HashMap<>();
        // The server gets the value from getFullStr under the key "filledMobile".
        params.put("filledMobile", fragment.phoneInput.getFullStr());
        fragment.verify(params, fragment.verifyListener);
    }

    /**
     * On a parse failure this reports the raw string through ModelErrorHandler and returns null,
     * which the caller treats as having no prompt.
     */
    private Prompt parsePromptJson(String str) {
        try {
            return (Prompt) new Gson().fromJson(str, new TypeToken<Prompt>() {
            }.getType());
        } catch (final Exception ex) {
            ModelErrorHandler.getInstance().handle(UiUtils.getString(R.string.yodas_complete_phone_tips2), this, str);
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onNextVerify(final String requestCode, final int actionCode, @Nullable Bundle extra) {
        // Verification moved to another step, so loading ends and Next can be used again.
        hideLoading();
        setViewEnabled(this.nextButton, true);
    }

    @Override
    public final void onSwitchType(final String requestCode, final int resultCode, @Nullable Bundle extra) {
        hideLoading();
        setViewEnabled(this.nextButton, true);
    }

    /**
     * Only loading is hidden; Next stays disabled after a successful verify.
     */
    @Override
    public final void onVerifySuccess(String code, String extraInfo) {
        hideLoading();
    }

    /**
     * Cancel needs no action from this fragment.
     */
    @Override
    public final void onCancel(String requestCode) {

    }

    @Override
    public final void onVerifyError(final String requestCode, final Error error) {
        hideLoading();
        // Next is re-enabled only when handleError returns false for this error.
        if (!handleError(requestCode, error, true)) {
            setViewEnabled(this.nextButton, true);
        }
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final int getVerifyType() {
        return 87;
    }

    @Override
    public final String getPageCid() {
        return "c_03dwpoxt";
    }

    /**
     * The input is cleared each time the page becomes visible, so old digits are not shown again.
     */
    @Override
    public final void onVisibilityChanged(final boolean isVisible) {
        if (isVisible) {
            this.phoneInput.clearInput();
        }
    }

    @Override
    public final void releaseViews() {
        // The null checks cover a fragment whose views were never created; dropping the listener
        // stops clicks from reaching this fragment after release.
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(null);
        }
        if (this.phoneInput != null) {
            this.phoneInput.hideInput();
        }
    }
}
