/*
 * Shows a dismissible guide banner in the half-page home that recommends one payment method.
 * bindGuide matches the recommend area's unique pay-type key against the payment list, fills the
 * text from the area's guide floating layer and logs a view event; if there is no match or no
 * layer, it hides itself. Tapping the action button hides the banner, logs a click and passes the
 * recommended payment to the OnRecommendClickListener. Once dismissed is set, whether by a tap, a
 * failed bind or setMTPayment selecting the recommended payment, later binds keep the banner
 * hidden.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.pay.common.analyse.PayAnalyse;
import com.meituan.android.pay.common.payment.bean.FloatingLayer;
import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.selectdialog.bean.MTHalfPageRecommendArea;
import com.meituan.android.paybase.common.analyse.AnalyseParams;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.StatisticsUtils;
import com.sankuai.youxuan.R;

import java.util.List;

public class MTHalfPageHomeGuideView extends RelativeLayout {

    public TextView contentView;
    public TextView actionButton;
    /**
     * Holds the result of the latest match in bindGuide, which may be null.
     */
    public MTPayment payment;
    public OnRecommendClickListener recommendListener;
    /**
     * The last layer a view event was logged for, compared by reference so that rebinding the same
     * object does not log again.
     */
    public FloatingLayer floatingLayer;
    /**
     * A sticky hidden flag: no method here clears it, so a dismissed banner stays gone for the
     * life of this view.
     */
    public boolean dismissed = false;

    //----------------------------------------------------------------
    // 构造方法
    //----------------------------------------------------------------
    public MTHalfPageHomeGuideView(Context context) {
        super(context);
        initView();
    }

    public MTHalfPageHomeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MTHalfPageHomeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MTHalfPageHomeGuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.mpay__halfpage_home_guide_view, this);
        setBackgroundResource(R.drawable.mpay__bg_halfpage_guide);
        contentView = (TextView) findViewById(R.id.mpay__halfpage_home_guide_content);
        actionButton = (TextView) findViewById(R.id.mpay__halfpage_home_guide_button);
        actionButton.setOnClickListener(v -> onGuideClick(this, v));
    }

    //----------------------------------------------------------------
    // 事件处理
    //----------------------------------------------------------------
    private static void onGuideClick(MTHalfPageHomeGuideView view, View v) {
        // dismissed is set before the listener runs, so a rebind triggered from the callback keeps
        // the banner hidden.
        view.setVisibility(GONE);
        view.dismissed = true;
        PayAnalyse.trackEvent("", "",
                "",
                new AnalyseUtils.MapBuilder().add("", AnalyseParams.commonValue)
                .add("", view.payment.getPayType()).map, StatisticsUtils.EventType.CLICK);
        if (view.recommendListener != null) {
            view.recommendListener.onRecommendClick(view.payment);
        }
    }

    //----------------------------------------------------------------
    // 数据绑定
    //----------------------------------------------------------------
    public final void bindGuide(MTHalfPageRecommendArea recommendArea, List<MTPayment> mtPayments) {
        // Checked first so a dismissed banner is neither shown again nor logged again on later
        // data refreshes.
        if (dismissed) {
            setVisibility(GONE);
            return;
        }

        payment = findRecommendPayment(recommendArea, mtPayments);
        if (payment != null) {
            FloatingLayer layer = recommendArea.getGuideFloatingLayer();
            if (layer != null) {
                contentView.setText(layer.getFirstContent());
                actionButton.setText(layer.getSecondContent());
                // Example: binding the same layer object twice logs one view event, while a new
                // layer object logs again even if its content is equal.
                if (floatingLayer != layer) {
                    floatingLayer = layer;
                    PayAnalyse.trackEvent("", "",
                            "",
                            new AnalyseUtils.MapBuilder().add("", AnalyseParams.commonValue)
                            .add("", payment.getPayType()).map, StatisticsUtils.EventType.VIEW);
                }
                return;
            }
        }
        // Reached when no payment matches or the area has no guide layer; the banner is then
        // dismissed for good, not just hidden.
        setVisibility(GONE);
        dismissed = true;
    }

    /**
     * Uses the same match and layer tests as bindGuide, so callers can tell ahead of time whether
     * the banner would show; it does not consult dismissed.
     */
    public static boolean hasGuide(MTHalfPageRecommendArea recommendArea, List<MTPayment> mtPayments) {
        return recommendArea != null && findRecommendPayment(recommendArea, mtPayments) != null && recommendArea.getGuideFloatingLayer() != null;
    }

    private static MTPayment findRecommendPayment(MTHalfPageRecommendArea recommendArea, List<MTPayment> paymentList) {
        if (CollectionUtils.isEmpty(paymentList)) {
            return null;
        }
        // A missing area or an empty key yields no match, the same as an empty list.
        if (recommendArea == null || TextUtils.isEmpty(recommendArea.getPayTypeUniqueKey())) {
            return null;
        }
        // Returns the first payment whose key equals the area's key; later payments with the same
        // key are ignored.
        for (MTPayment payment : paymentList) {
            if (TextUtils.equals(recommendArea.getPayTypeUniqueKey(), payment.getPayTypeUniqueKey())) {
                return payment;
            }
        }
        return null;
    }

    public void setMTPayment(MTPayment payment) {
        // Relies on bindGuide having stored a recommended payment. When the newly selected payment
        // has the recommended key, the banner is hidden and marked dismissed.
        if (TextUtils.equals(this.payment.getPayTypeUniqueKey(), payment.getPayTypeUniqueKey())) {
            setVisibility(GONE);
            dismissed = true;
        }
    }

    //----------------------------------------------------------------
    // 外部调用
    //----------------------------------------------------------------
    public void setOnClickRecommendMTPaymentListener(@Nullable OnRecommendClickListener listener) {
        this.recommendListener = listener;
    }

    public interface OnRecommendClickListener {
        void onRecommendClick(MTPayment mtPayment);
    }

}
