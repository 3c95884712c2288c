/*
 * Handles the reply to the info request made when the ID-number page's view is created. On success
 * it takes the name from the reply's prompt map and shows a formatted tip with part of it colored
 * red. On error it passes the error to the fragment's handler. Loading is hidden first in both
 * paths.
 */
package com.meituan.android.yoda.fragment;

import androidx.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

import java.util.Map;

public final class CompleteIDCardFragment$1 implements ResponseCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompleteIDCardFragment this$0;

    public CompleteIDCardFragment$1(CompleteIDCardFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public final void onSuccess(String requestCode, @NonNull Object response) {
        YodaResult yodaResult = (YodaResult) response;
        // 请求返回后隐藏加载框
        this$0.hideLoading();
        try {
            // Missing data, a prompt that is not a Map, or a span range past the end of the text
            // throws here; the catch below swallows it and leaves the tips view unchanged.
            Map prompt = (Map) yodaResult.data.get("prompt");
            if (prompt != null) {
                String name = (String) prompt.get("name");
                if (!TextUtils.isEmpty(name)) {
                    String tips = String.format(UiUtils.getString(R.string.yoda_complete_id_verify_tips),
                            name);
                    SpannableStringBuilder builder = new SpannableStringBuilder(tips);
                    // 将提示中的姓名部分标红
                    builder.setSpan(new ForegroundColorSpan(-65536), 5, name.length() + 5 + 2, 33);
                    if (CompleteIDCardFragment.getTipsView(this$0) != null) {
                        CompleteIDCardFragment.getTipsView(this$0).setText(builder);
                    }
                }
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onError(String requestCode, @NonNull Error error) {
        this$0.hideLoading();
        this$0.handleError(requestCode, error, false);
    }
}
