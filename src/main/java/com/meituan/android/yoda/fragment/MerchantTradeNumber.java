/*
 * Drives a verification page where the user types four characters into a numeric slot input,
 * checked against a payment record. loadPrompt fetches the prompt, then fills the pay-type title,
 * date, merchant number and refresh control, and clears the input. loadPaymentCode sends the
 * entered characters to verify, and the verification callbacks hide the loading indicator; for one
 * error code they fetch a fresh prompt. Most helpers are static and take the fragment as their
 * first argument, reading the view fields that onViewCreated binds, so they may only run after the
 * view exists.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.interfaces.ResponseCallback;
import com.meituan.android.yoda.model.behavior.BehaviorTracker;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.util.ActivityUtils;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.drawable.RoundDrawable;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.util.HashMap;
import java.util.Map;

public class MerchantTradeNumber extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * View references bound in onViewCreated and read by the static helpers, which assume they are
     * already set.
     */
    public ImageTextView titleView;
    public TextView numberView;
    public TextView dateView;
    public TextInputView inputView;
    public View contentView;
    public View refreshView;
    public TextView refreshTextView;
    public TextView findHowTipView;
    public BaseTextView findHowView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_merchanttradenumber, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (ImageTextView) view.findViewById(R.id.yoda_merchantTradeNumber_title);
        refreshView = view.findViewById(R.id.yoda_merchantTradeNumber_refresh_viewGroup);
        // The refresh control re-runs loadPrompt, fetching a new prompt and clearing the input on
        // success.
        refreshView.setOnClickListener(clicked -> onRefreshClick(this, clicked));
        refreshTextView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_textView);
        // Padding and size are set in code on top of the layout. The text colour switches to the
        // theme colour only when the theme is not the default.
        refreshTextView.setPadding(10, 10, 10, 10);
        refreshTextView.setTextSize(12f);
        if (!UiConfig.getInstance().isDefaultTheme()) {
            refreshTextView.setTextColor(UiConfig.getInstance().getThemeColor());
        }

        ImageView refreshImg = (ImageView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_img);
        refreshImg.setBackground(new RoundDrawable().withColor(UiConfig.getInstance().getIconColor()));

        contentView = view.findViewById(R.id.yoda_merchantTradeNumber_content_viewGroup);
        dateView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_date);

        numberView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_number);

        findHowView = (BaseTextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow);
        // setViewBid tags the help link with a bid string. The link gets its click handler later,
        // in showPayType, once the pay type is known.
        setViewBid(findHowView, "b_x17z9t6v");
        findHowView.setTextColor(UiConfig.getInstance().getThemeColor());

        inputView = (TextInputView) view.findViewById(R.id.yoda_merchantTradeNumber_textInputView);
        TextInputView input = inputView;
        // The input is configured by a builder-style chain in which each setter returns the view.
        // It sets 45x38dp slots with a 0.5dp grey stroke, 25sp characters, 15dp spacing, input
        // type 2 (the number class in Android's InputType), a visible cursor and four slots.
        input.slotWidth = UiUtils.dp2px(45.0F);
        input.slotHeight = UiUtils.dp2px(38.0F);
        TextInputView view1 = input.setStrokeWidth(UiUtils.dp2px(0.5F));
        TextInputView view2 = view1.setStrokeColor(Color.parseColor("#DCDCDC"));
        // white fill for the input boxes
        Object[] fillArgs = {-1};
        // This block inlines TextInputView's fill setter. If PatchProxy dispatches it, the
        // returned view continues the chain; otherwise the slot background paint is created on
        // first use and given colour -1, which as an ARGB int is fully opaque.
        ChangeQuickRedirect inputRedirect = TextInputView.changeQuickRedirect;
        if (PatchProxy.isSupport(fillArgs, view2, inputRedirect, false, "9e5b0780641203e2b54bd48dfe6fc70d", 4611686018427387904L)) {
            view2 = (TextInputView) PatchProxy.accessDispatch(fillArgs, view2, inputRedirect, false, "9e5b0780641203e2b54bd48dfe6fc70d");
        } else {
            if (view2.slotBackgroundPaint == null) {
                view2.slotBackgroundPaint = new Paint();
            }
            view2.slotBackgroundPaint.setColor(-1);
        }
        TextInputView view3 = view2.setCharTextSize(UiUtils.sp2px(25.0F));
        view3.slotSpacing = UiUtils.dp2px(15.0F);
        TextInputView view4 = view3.setInputType(2);
        view4.showCursor();
        TextInputView view5 = view4.setSlotCount(4);
        // The completion and per-value callbacks are attached after the slot count is fixed. Both
        // are built around this fragment.
        view5.completionCallback = new MerchantTradeNumberCompleteListener(this);
        view5.valueCallback = new MerchantTradeNumberInputListener(this);

        findHowTipView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow_tip);
        // loadPrompt must follow the bindings above, since its success path writes to
        // findHowTipView, titleView, dateView, numberView and refreshView.
        loadPrompt();

        bindOtherTypeView(view, R.id.yoda_merchantTradeNumber_choose_other_type, "", new MerchantTradeNumberOtherTypeListener(this));
    }

    private void loadPrompt() {
        // Shows the loading indicator, then fetches with no extra parameters. Each callback hides
        // the indicator before doing anything else.
        showLoading();
        fetchInfo(null, new ResponseCallback() {
            @Override
            public final void onSuccess(String action, @NonNull Object data) {
                YodaResult result = (YodaResult) data;
                hideLoading();
                // When parsePrompt returns a prompt, the content is shown and filled. Otherwise, a
                // result with status 0 and an error hides the content and goes to handleError, and
                // any other result shows a network-error toast unless the activity is finishing.
                Prompt prompt = parsePrompt(result, Map.class);
                if (prompt != null) {
                    contentView.setVisibility(View.VISIBLE);
                    // An exception while showing the pay type is swallowed, so the date, number
                    // and remaining count are still filled in.
                    try {
                        showPayType(MerchantTradeNumber.this, prompt.paytype);
                    } catch (Exception ignored) {
                    }

                    showPayDate(MerchantTradeNumber.this, prompt.paydate);
                    showMerchantNumber(MerchantTradeNumber.this, prompt.payno);
                    updateRemainCount(MerchantTradeNumber.this, prompt.remaincount);
                    // Clearing the input after a new prompt discards characters typed for the
                    // previous one.
                    inputView.clearInput();

                } else if (result.status == 0 && result.error != null) {
                    hideContent(MerchantTradeNumber.this);
                    MerchantTradeNumber.this.handleError(action, result.error, false);
                } else if (!isActivityFinishing()) {
                    UiUtils.showToast(getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public final void onError(String action, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                hideLoading();
                // hideContent sets GONE and refreshes the soft input. The next line then leaves
                // the content INVISIBLE, so its layout space stays reserved.
                hideContent(MerchantTradeNumber.this);
                contentView.setVisibility(View.INVISIBLE);
                MerchantTradeNumber.this.handleError(action, error, false);
            }
        });
    }


    /**
     * These outcome callbacks only hide the loading indicator that loadPaymentCode showed.
     */
    @Override
    public final void onNextVerify(String action, int requestCode, @Nullable Bundle extras) {
        hideLoading();
    }

    @Override
    public final void onSwitchType(String action, int requestCode, @Nullable Bundle extras) {
        hideLoading();
    }


    @Override
    public final void onVerifySuccess(String action, String value) {
        hideLoading();
    }

    @Override
    public final void onVerifyError(String action, com.meituan.android.yoda.retrofit.Error error) {
        hideLoading();
        // Error code 121072 fetches a fresh prompt instead of going through handleError. A null
        // error skips this check and goes straight to handleError.
        if (error != null && error.code == 121072) {
            loadPrompt();
            return;
        }
        boolean isHandled = handleError(action, error, true);
        // When handleError does not deal with the error, the input is cleared so the user can type
        // again.
        if (!isHandled) {
            inputView.clearInput();
        }
    }

    @Override
    public final void onCancel(String step) {

    }

    @Override
    public final void onVisibilityChanged(boolean userVisible) {

    }

    @Override
    public final int getVerifyType() {
        return 97;
    }

    @Override
    public final String getPageCid() {
        return "c_ju1938mx";
    }

    public final void resetView() {

    }

    public final int getRetryCount() {
        return 0;
    }


    public static void hideContent(MerchantTradeNumber number) {
        // As in each helper guarded this way, a dispatch from PatchProxy replaces the body and the
        // method returns at once.
        if (PatchProxy.isSupport(new Object[]{}, number, changeQuickRedirect, false, "df29ca49c08287684cac62de6ede8f8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, number, changeQuickRedirect, false, "df29ca49c08287684cac62de6ede8f8d");
            return;
        }
        // GONE removes the content from layout, then the soft input is refreshed against
        // inputView.
        number.contentView.setVisibility(View.GONE);
        ActivityUtils.refreshSoftInput(number.inputView);
    }

    public static void updateRemainCount(MerchantTradeNumber number, int remainCount) {
        if (PatchProxy.isSupport(new Object[]{remainCount}, number, changeQuickRedirect, false, "f3fc2790a727d3b6fd7153ec312d8b39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remainCount}, number, changeQuickRedirect, false, "f3fc2790a727d3b6fd7153ec312d8b39");
            return;
        }
        // Three or more remaining groups show the generic another-group text. One or two show a
        // formatted count; for example, remainCount 2 fills 2 into the left-group string. Zero or
        // less hides the control while keeping its space (INVISIBLE) and disables clicks.
        if (remainCount >= 3) {
            number.refreshTextView.setText(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_another_group));
            number.refreshView.setVisibility(View.VISIBLE);
            number.refreshView.setEnabled(true);
        } else if (remainCount > 0) {
            number.refreshTextView.setText(String.format(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_left_group), remainCount));
            number.refreshView.setVisibility(View.VISIBLE);
            number.refreshView.setEnabled(true);
        } else {
            number.refreshView.setVisibility(View.INVISIBLE);
            number.refreshView.setEnabled(false);
        }
    }

    public static void updateSoftInput(MerchantTradeNumber number) {
        if (PatchProxy.isSupport(new Object[]{number}, null, changeQuickRedirect, true, "00ab3f052fb3b2e371eacd52ec3eb5e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{number}, null, changeQuickRedirect, true, "00ab3f052fb3b2e371eacd52ec3eb5e2");
            return;
        }
        ActivityUtils.refreshSoftInput(number.inputView);
    }

    public static void onRefreshClick(MerchantTradeNumber number, View view) {
        if (PatchProxy.isSupport(new Object[]{number, view}, null, changeQuickRedirect, true, "10244ca4f6cb1fc4ad68d2afed45388f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{number, view}, null, changeQuickRedirect, true, "10244ca4f6cb1fc4ad68d2afed45388f");
            return;
        }
        number.loadPrompt();
    }

    public static void showKeyboardDelayed(MerchantTradeNumber number, Boolean required) {
        if (PatchProxy.isSupport(new Object[]{number, required}, null, changeQuickRedirect, true, "89d0fccbb443e33083821d480123c644", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{number, required}, null, changeQuickRedirect, true, "89d0fccbb443e33083821d480123c644");
            return;
        }
        // required is unboxed here, so it must not be null. When true, the soft input refresh is
        // posted to run after a delay of 66 instead of immediately.
        if (required) {
            number.postDelayed(() -> updateSoftInput(number), 66L);
        }
    }

    public static void onInputChanged(MerchantTradeNumber number, String text) {
        if (PatchProxy.isSupport(new Object[]{number, text}, null, changeQuickRedirect, true, "6a3fffebb1f7b1d7517c23a5ca6285af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{number, text}, null, changeQuickRedirect, true, "6a3fffebb1f7b1d7517c23a5ca6285af");
            return;
        }
        // Each input change is handed to BehaviorTracker along with the current text and
        // inputView.
        BehaviorTracker.track(number.inputView, text);
    }

    public static void onAlipayFindHowClick(MerchantTradeNumber number, View view) {
        if (PatchProxy.isSupport(new Object[]{number, view}, null, changeQuickRedirect, true, "6fe139e73daa2d280510953c1f12d65b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{number, view}, null, changeQuickRedirect, true, "6fe139e73daa2d280510953c1f12d65b");
            return;
        }
        // Nothing happens without an event callback. The help URL is the plugin base URL plus a
        // fixed path whose payordertype is alipay, and the request goes out through onNextVerify
        // with this fragment's action.
        if (number.eventCallback != null) {
            // opens the help page given under "wenview_url"
            Bundle bundle = new Bundle();
            bundle.putString("wenview_url", PluginManager.getInstance().getBaseUrl()
                    + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=alipay&appType=4");
            number.eventCallback.onNextVerify(number.action, 2147483644, bundle);
        }
    }

    public static void onWechatFindHowClick(MerchantTradeNumber number, View view) {
        if (PatchProxy.isSupport(new Object[]{number, view}, null, changeQuickRedirect, true, "5b5238afdfbbd9306e32bf0b754e669c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{number, view}, null, changeQuickRedirect, true, "5b5238afdfbbd9306e32bf0b754e669c");
            return;
        }
        // Same as the Alipay handler except for payordertype=wechat in the URL.
        if (number.eventCallback != null) {
            // opens the help page given under "wenview_url"
            Bundle bundle = new Bundle();
            bundle.putString("wenview_url", PluginManager.getInstance().getBaseUrl()
                    + "v2/app/orderIdExa?requestCode=j32f-42&payordertype=wechat&appType=4");
            number.eventCallback.onNextVerify(number.action, 2147483644, bundle);
        }
    }


    public static void loadPaymentCode(MerchantTradeNumber number) {
        // Unlike the other helpers, this one has no PatchProxy guard. It sends whatever getFullStr
        // returns under payOrderId, with the fragment's verifyListener receiving the result.
        number.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("payOrderId", number.inputView.getFullStr());
        number.verify(params, number.verifyListener);
    }

    public static void showPayType(MerchantTradeNumber number, String paytype) {
        if (PatchProxy.isSupport(new Object[]{paytype}, number, changeQuickRedirect, false, "2ebb57e44a20d29db69815ead320ae56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paytype}, number, changeQuickRedirect, false, "2ebb57e44a20d29db69815ead320ae56");
            return;
        }
        // The pay type is matched case-insensitively against a string resource. A match selects
        // the Alipay icon, tip and help link. Any other value takes the WeChat branch, null
        // included, since equalsIgnoreCase(null) is false.
        if (UiUtils.getString(R.string.yoda_complete_merchant_trade_number_use_zhifubao).equalsIgnoreCase(paytype)) {
            number.titleView.setIconText(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_via_order_info),
                    BitmapFactory.decodeResource(number.getResources(), R.drawable.yoda_icon_alipay), 3, 5);
            number.findHowTipView.setText(String.format(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_tips1)));
            number.findHowView.setOnClickListener(clicked -> onAlipayFindHowClick(number, clicked));
        } else {
            number.titleView.setIconText(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_use_wechat),
                    BitmapFactory.decodeResource(number.getResources(), R.drawable.yoda_icon_wechat), 3, 5);
            number.findHowTipView.setText(UiUtils.getString(R.string.yoda_complete_merchant_trade_number_tips2));
            number.findHowView.setOnClickListener(clicked -> onWechatFindHowClick(number, clicked));
        }

    }

    public static void showPayDate(MerchantTradeNumber number, String paydate) {
        if (PatchProxy.isSupport(new Object[]{paydate}, number, changeQuickRedirect, false, "af778d7351299369bbae188322091086", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paydate}, number, changeQuickRedirect, false, "af778d7351299369bbae188322091086");
            return;
        }
        String format = UiUtils.getString(R.string.yoda_complete_merchant_trade_number_pay_time);
        // A null date is formatted as an empty string so the text never shows "null".
        number.dateView.setText(String.format(format, paydate == null ? "" : paydate));
    }

    public static void showMerchantNumber(MerchantTradeNumber number, String paynumber) {
        if (PatchProxy.isSupport(new Object[]{paynumber}, number, changeQuickRedirect, false, "fff9032e730a9a52bab803a798bc6481", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paynumber}, number, changeQuickRedirect, false, "fff9032e730a9a52bab803a798bc6481");
            return;
        }
        String format = UiUtils.getString(R.string.yoda_complete_merchant_trade_number_merchant_number);
        // A null number is formatted as an empty string, as in showPayDate.
        number.numberView.setText(String.format(format, paynumber == null ? "" : paynumber));
        try {
            // This second guard sits inside the try, so a dispatch here returns after the text is
            // set but skips the size fitting.
            if (PatchProxy.isSupport(new Object[0], number, changeQuickRedirect, false, "4477ffdc4a2ce681f51a2ff008f892fd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], number, changeQuickRedirect, false, "4477ffdc4a2ce681f51a2ff008f892fd");
                return;
            }
            // shrink the text until the number fits into the screen width
            WindowManager wm = number.getActivity().getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // The available width is the screen width less 17dp on each side. The loop lowers the
            // paint's text size one pixel at a time until the measured text fits; for example, a
            // 1000px measurement against a 978px limit keeps stepping down until measureText gives
            // at most 978.
            final float maxWidth = metrics.widthPixels - UiUtils.dp2px(17 * 2);
            while (number.numberView.getPaint().measureText(number.numberView.getText().toString()) > maxWidth) {
                number.numberView.getPaint().setTextSize(number.numberView.getPaint().getTextSize() - 1);
            }
            // The date line takes the same final size so both lines match.
            number.dateView.getPaint().setTextSize(number.numberView.getPaint().getTextSize());


        } catch (Exception e) {
            // Any failure, such as a fragment no longer attached to an activity, is only printed.
            // The text stays at whatever size was reached by then.
            e.printStackTrace();
        }

    }
}
