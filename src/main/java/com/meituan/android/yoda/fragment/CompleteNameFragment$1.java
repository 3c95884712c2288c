/*
 * Handles the reply to the name page's info request. It hides loading and parses the prompt. When
 * the prompt has a non-empty masked name, it shows the prompt message and lays out the name input
 * around the mask. Any other outcome goes to the fragment's error handler when the reply has
 * status 0 and an error, and otherwise to a network-error toast.
 */
package com.meituan.android.yoda.fragment;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public final class CompleteNameFragment$1 implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompleteNameFragment this$0;

    public CompleteNameFragment$1(CompleteNameFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public final void onSuccess(String requestCode, @NonNull Object response) {
        YodaResult yodaResult = (YodaResult) response;
        this$0.hideLoading();
        try {
            // The string form of the prompt entry is parsed through the fragment's Gson helper. A
            // missing entry throws here and is caught, so control falls through to the checks
            // below.
            Prompt prompt = CompleteNameFragment.getPrompt(this$0, yodaResult.data.get("prompt").toString());
            if (prompt != null && !TextUtils.isEmpty(prompt.name)) {
                CompleteNameFragment.getTipsView(this$0).setText(prompt.message);
                CompleteNameFragment.applyMaskedName(this$0, prompt.name);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when parsing failed, returned null, or gave a prompt with an empty name.
        if (yodaResult.status == 0 && yodaResult.error != null) {
            this$0.handleError(requestCode, yodaResult.error, false);
            return;
        }
        UiUtils.showToast(this$0.getActivity(), R.string.yoda_error_net);
    }

    @Override
    public final void onError(String requestCode, @NonNull Error error) {
        this$0.hideLoading();
        this$0.handleError(requestCode, error, false);
    }
}
