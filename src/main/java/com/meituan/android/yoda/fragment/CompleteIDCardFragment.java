/*
 * Shows a page where the user types an identity value into a six-slot input and submits it for
 * verification. Once the view exists, onViewCreated styles the input and wires its typing,
 * completion and submit callbacks to the static helpers. It then shows loading and requests page
 * info; the reply fills the tip text. A completed entry logs a click and sends the value under the
 * key identity. The verify outcomes hide loading, and errors either toast or go to handleError,
 * which may clear the input. Several methods first let PatchProxy run a replacement body and then
 * return.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.model.behavior.BehaviorTracker;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.HashMap;

/**
 * 补全身份证号码页面
 */
public class CompleteIDCardFragment extends BaseFragment {

    /**
     * Shared by every PatchProxy check in this class; each check passes it along with its own
     * method key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onViewCreated and read by the response callback through the static getTipsView
     * accessor.
     */
    public BaseTextView tipsView;
    public TextInputView idInputView;

    public static BaseTextView getTipsView(CompleteIDCardFragment fragment) {
        return fragment.tipsView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_complete_idcard_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipsView = (BaseTextView) view.findViewById(R.id.tv_complete_id_tips);
        idInputView = (TextInputView) view.findViewById(R.id.text_input_enter_id);
        idInputView.cursorColor = Color.parseColor("#999999"); // Edit View 的 cursorColor
        idInputView.filledColor = Color.parseColor("#000000"); // Edit View Text Color
        TextInputView underlined = idInputView.setStrokeWidth(UiUtils.dp2px(0.5F)); // Edit View 的 下划线高度
        underlined.setCharTextSize(UiUtils.dp2px(11.0F)); // 文字的字体大小
        underlined.slotHeight = UiUtils.dp2px(37.0F); // 整个Edit View 的高度
        underlined.slotWidth = UiUtils.dp2px(27.0F); // 字符的宽度
        underlined.slotStyle = 1;
        // 524289 is TYPE_CLASS_TEXT combined with TYPE_TEXT_FLAG_NO_SUGGESTIONS.
        TextInputView typed = underlined.setInputType(524289); // 输入模式，可以数字、字母混合输入
        // Each text change goes to trackInput, each completion change to onInputComplete, and the
        // submit action to onNextAction. The builder-style calls each return the view that the
        // next call configures.
        typed.valueCallback = text -> trackInput(this, text);
        TextInputView configured = typed.showCursor();
        configured.completionCallback = complete -> onInputComplete(this, complete);
        configured.submitListener = () -> onNextAction(this);
        // Fixes the input at six character slots.
        idInputView.setSlotCount(6);
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = CompleteIDCardFragment.changeQuickRedirect;
        // When a patch is present it runs instead, and the loading indicator and info request are
        // skipped; the input setup above has already happened either way.
        if (PatchProxy.isSupport(args, this, redirect, false, "25968d8485453914e70accc0ea3f4662",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "25968d8485453914e70accc0ea3f4662");
            return;
        }
        showLoading();
        // The callback hides loading again and fills the tip from the reply's prompt name.
        fetchInfo(null, new CompleteIDCardFragment$1(this));
    }

    public static void trackInput(CompleteIDCardFragment fragment, String text) {
        Object[] args = {fragment, text};
        ChangeQuickRedirect redirect = CompleteIDCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "af8e4a1568aaeca3edfe6bb1d89910c9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "af8e4a1568aaeca3edfe6bb1d89910c9");
            return;
        }
        // Records each change of the entered text for behavior tracking.
        BehaviorTracker.track(fragment.idInputView, text);
    }

    public static void onInputComplete(CompleteIDCardFragment fragment, Boolean complete) {
        Object[] args = {fragment, complete};
        ChangeQuickRedirect redirect = CompleteIDCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "da83fcec20fe952d66c679eee8bcd01c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "da83fcec20fe952d66c679eee8bcd01c");
            return;
        }
        // Nothing is sent while the input is incomplete; a false completion flag is ignored.
        if (complete) {
            // The last argument is the same page cid that getPageCid returns.
            Statistics.getChannel("techportal")
                    .writeModelClick(AppUtil.generatePageInfoKey(fragment), "b_techportal_yz44ewby_mc", null,
                    "c_techportal_ncwddppu");
            fragment.showLoading();
            fragment.idInputView.clearFocus();
            HashMap<String, String> params = new HashMap<>();
            // getFullStr supplies the whole entered value as the identity parameter.
            params.put("identity", fragment.idInputView.getFullStr());
            fragment.verify(params, fragment.verifyListener);
        }
    }

    /**
     * 解除输入提供的输入服务
     */
    @Override
    public final void releaseViews() {
        idInputView.hideInput();
    }

    @Override
    public final void onNextVerify(String action, int resultCode, @Nullable Bundle result) {
        // Each verify outcome first hides the loading indicator shown by onInputComplete.
        hideLoading();
    }

    @Override
    public final void onSwitchType(String action, int resultCode, @Nullable Bundle backResult) {
        hideLoading();
    }

    @Override
    public final void onVerifySuccess(String action, String code) {
        hideLoading();
    }

    @Override
    public final void onVerifyError(String requestCode, Error error) {
        hideLoading();
        // A toastable error shows its message and clears the input. Otherwise handleError takes
        // it, and the input is cleared only when that returns false, so a handled error keeps what
        // was typed.
        if (shouldToastError(requestCode, error)) {
            UiUtils.showToast(getActivity(), error.message);
            idInputView.clearInput();
        } else if (!handleError(requestCode, error, true)) {
            idInputView.clearInput();
        }
    }

    public static void onNextAction(CompleteIDCardFragment fragment) {
        Object[] args = {fragment};
        ChangeQuickRedirect redirect = CompleteIDCardFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "421d077d8b314a01a8668e7711716eef",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "421d077d8b314a01a8668e7711716eef");
            return;
        }
    }

    @Override
    public final void onCancel(String tokenId) {
    }

    @Override
    public final void onVisibilityChanged(boolean flag) {
    }

    @Override
    public final int getVerifyType() {
        return 110;
    }

    @Override
    public final String getPageCid() {
        // Same cid that onInputComplete logs with the completion click.
        return "c_techportal_ncwddppu";
    }

    @Override
    public final int getMode() {
        return 0;
    }

}
