/*
 * Shows the order's amounts and a payment countdown in the half-page cashier. bindOrderInfo is the
 * entry point. It shows the struck-through original order money only when the chosen payment
 * carries a discount label, then sets or animates the payable amount, then registers a countdown
 * listener whose ticks rewrite the time text. lastPrice carries the previous payable amount from
 * one bind to the next so the next bind can animate from it. Most methods first ask PatchProxy
 * whether a patch replaces them and, if so, dispatch to it and return.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.desk.component.bean.precomponent.PreTransInfo;
import com.meituan.android.pay.desk.payment.discount.DiscountUtils;
import com.meituan.android.pay.utils.HalfPagePaymentUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DecimalUtils;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.paybase.utils.TypefaceUtils;
import com.meituan.android.paycommon.lib.utils.CountDownHelper;
import com.meituan.android.cashier.base.view.revision.AutoChangeNumberView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MTHalfPageOrderInfoAreaView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0.0 and is overwritten at the end of every updateFinalPrice call. It is both the
     * start value of the next animation and the value compared to decide whether to animate at
     * all.
     */
    public double lastPrice;    //记录上一次价格，不存正在动画的价格

    public TextView originPriceView;
    public AutoChangeNumberView finalPriceView;
    public TextView timeView;

    public CountDownHelper.CountDownListener countDownListener;

    public MTHalfPageOrderInfoAreaView(Context context) {
        super(context);
        initViews();
    }

    public MTHalfPageOrderInfoAreaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MTHalfPageOrderInfoAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MTHalfPageOrderInfoAreaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Shared by all four constructors: inflates the layout into this vertical, centered
     * LinearLayout and caches the three views the update methods write to.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(getContext(), R.layout.mpay__halfpage_order_info_area_view, this);

        finalPriceView = (AutoChangeNumberView) findViewById(R.id.mpay__id_halfpage_order_info_area_final_price);
        originPriceView = (TextView) findViewById(R.id.mpay__id_halfpage_order_info_area_origin_price);
        timeView = (TextView) findViewById(R.id.mpay__id_halfpage_order_info_area_time);

        //自动跳动的文本设置typeface
        if (!isInEditMode()) {
            Typeface typeface = TypefaceUtils.getTypeface(getContext());
            if (typeface != null) {
                finalPriceView.setTypeface(typeface);
                ((TextView) findViewById(R.id.mpay__id_halfpage_order_info_area_money_symbol)).setTypeface(typeface);
            }
        }
    }

    private void updateOriginPrice(PreTransInfo preTransInfo, MTPayment mtPayment) {
        Object[] params = {preTransInfo, mtPayment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patched version runs instead and
        // the body below is skipped.
        if (PatchProxy.isSupport(params, this, redirect, false, "4178af6a05c330c54cc2bbd41b61cb28",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "4178af6a05c330c54cc2bbd41b61cb28");
            return;
        }
        // whether any label of the payment is a discount
        boolean hasDiscount = false;
        Object[] utilsParams = {mtPayment};
        ChangeQuickRedirect utilsRedirect = HalfPagePaymentUtils.changeQuickRedirect;
        // The discount check itself can also be replaced by a patch registered on
        // HalfPagePaymentUtils; the patched result is used directly as the boolean.
        if (PatchProxy.isSupport(utilsParams, null, utilsRedirect, true, "f6d098b65d55ebcbf188f4d095a02986",
                4611686018427387904L)) {
            hasDiscount = (Boolean) PatchProxy.accessDispatch(utilsParams, null, utilsRedirect, true,
                    "f6d098b65d55ebcbf188f4d095a02986");
        } else {
            // Otherwise the payment's labels are filtered by DiscountUtils and scanned until the
            // first one of type "discount". A filtered list that CollectionUtils reports empty
            // leaves hasDiscount false.
            List labels = DiscountUtils.filterLabels(mtPayment.getLabels());
            if (!CollectionUtils.isEmpty((Collection) labels)) {
                Iterator iterator = labels.iterator();
                while (iterator.hasNext()) {
                    if (DiscountUtils.matchesType((PayLabel) iterator.next(), "discount")) {
                        hasDiscount = true;
                        break;
                    }
                }
            }
        }
        if (hasDiscount) {   //有折扣
            originPriceView.setVisibility(View.VISIBLE);

            // Whatever type getOrderMoney returns is turned into a double through its string form,
            // then formatted by MoneyUtils after the money prefix string.
            String originPrice = getContext().getString(R.string.mpay__money_prefix) +
                    MoneyUtils.format(Double.parseDouble(String.valueOf(preTransInfo.getOrderMoney())));
            SpannableString spannableString = new SpannableString(originPrice);
            // The strikethrough spans the whole string, prefix included.
            spannableString.setSpan(
                    new StrikethroughSpan(),
                    0,
                    originPrice.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            originPriceView.setText(spannableString);
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
            // a discount appears or disappears.
            originPriceView.setVisibility(View.INVISIBLE);
        }
    }

    private void updateFinalPrice(PreTransInfo preTransInfo, MTPayment mtPayment) {
        Object[] params = {preTransInfo, mtPayment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "fe431a6d6cd036d35b1e7517169b1d26",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "fe431a6d6cd036d35b1e7517169b1d26");
            return;
        }
        BigDecimal originPrice = BigDecimal.valueOf(Double.parseDouble(String.valueOf(preTransInfo.getOrderMoney())));
        BigDecimal realPrice = DecimalUtils.subtract(originPrice, HalfPagePaymentUtils.getDiscountAmount(mtPayment));
        double finalPrice = realPrice.doubleValue();
        // A zero or negative result is shown as 0.01. Order money 20.00 with a 5.00 discount gives
        // 15.00, but with a 25.00 discount it gives -5.00, which becomes 0.01.
        if (DecimalUtils.compare(finalPrice, 0) <= 0) {
            finalPrice = 0.01;
        }
        //刚开始finalPriceView没值, 需要由首次请求赋值
        if (TextUtils.isEmpty(finalPriceView.getText())) {
            finalPriceView.setText(MoneyUtils.format(finalPrice));
        } else {
            // Later binds animate only when the price differs from the previous one; an unchanged
            // price leaves the current text as it is.
            if (DecimalUtils.compare(lastPrice, finalPrice) != 0) {
                // The one-element array hands the target value to showFinalPrice, which writes the
                // MoneyUtils-formatted text when the view invokes the callback.
                final double[] values = new double[] {finalPrice};
                finalPriceView.animateNumber((float) lastPrice, (float) finalPrice, "%1$01.2f", 450, 0,
                        animator -> showFinalPrice(this, values, animator));
            }
        }
        // Updated on every path, including the first bind and the unchanged case, so the next
        // animation starts from the price just applied.
        lastPrice = finalPrice;
    }

    /**
     * Formats a remaining time in milliseconds as the countdown label followed by HH:MM:SS,
     * dropping the hour part when it is zero. It is called from the listener's onTick.
     */
    public static void updateCountDown(MTHalfPageOrderInfoAreaView view, long time) {
        Object[] params = {time};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, view, redirect, false, "58529e08971ec03abb66bf504b2275ea",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, view, redirect, false, "58529e08971ec03abb66bf504b2275ea");
            return;
        }
        StringBuilder timeString = new StringBuilder(view.getContext().getString(R.string.mpay__count_down) + " ");

        // Integer division drops leftover milliseconds. For example, 3725000 ms gives 3725 s and
        // 62 minutes, so hour is 1, minute 2 and second 5, producing "01:02:05"; 65000 ms gives
        // "01:05" with no hour part.
        long timeInS = time / 1000L;
        long minutes = timeInS / 60L;
        int hour = (int) (minutes / 60L);
        if (hour != 0) {  //有小时
            timeString.append(String.format(Locale.getDefault(), "%02d:", hour));
        }
        int minute = (int) minutes - hour * 60;
        timeString.append(String.format(Locale.getDefault(), "%02d:", minute));
        int second = (int) timeInS - hour * 3600 - minute * 60;
        timeString.append(String.format(Locale.getDefault(), "%02d", second));

        if (view.timeView != null) {
            view.timeView.setText(timeString.toString());
        }

    }

    /**
     * 更新订单信息
     *
     * @param preTransInfo 预订单
     * @param mtPayment    混合支付
     */
    public final void bindOrderInfo(PreTransInfo preTransInfo, MTPayment mtPayment) {
        Object[] params = {preTransInfo, mtPayment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "dbbfdbc78275b665cbc89ebac6f71533",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "dbbfdbc78275b665cbc89ebac6f71533");
            return;
        }
        // The order is original price, then final price, then countdown. updateFinalPrice reads
        // lastPrice left by the previous bind, so rebinding the same view instance is what lets
        // the amount animate.
        updateOriginPrice(preTransInfo, mtPayment);
        updateFinalPrice(preTransInfo, mtPayment);
        registerCountDown();
    }

    private void registerCountDown() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0db81fb3a7bfdfcf75465c4e6d79f2c2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "0db81fb3a7bfdfcf75465c4e6d79f2c2");
            return;
        }
        // Created once and reused, so every later bind registers the same listener instance with
        // CountDownHelper.
        if (countDownListener == null) {
            countDownListener = new CountDownHelper.CountDownCallback() {
                @Override
                public void onTick(long millisUntilFinished) {
                    MTHalfPageOrderInfoAreaView.updateCountDown(MTHalfPageOrderInfoAreaView.this, millisUntilFinished);
                }
            };
        }
        // Runs on every bind; how CountDownHelper treats a listener that is already registered is
        // decided inside CountDownHelper.
        CountDownHelper.getInstance().register(getContext(), countDownListener);
    }

    public static void showFinalPrice(MTHalfPageOrderInfoAreaView view, double[] values, Animator animator /*没用*/) {
        Object[] params = {view, values, animator};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "e40924438269d502fe23bb539a7d1aaf",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, redirect, true, "e40924438269d502fe23bb539a7d1aaf");
            return;
        }
        // values[0] is the target captured in updateFinalPrice; writing it formatted replaces
        // whatever text the number animation left in the view.
        view.finalPriceView.setText(MoneyUtils.format(values[0]));
    }

}
