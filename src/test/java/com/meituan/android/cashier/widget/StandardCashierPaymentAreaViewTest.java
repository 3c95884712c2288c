package com.meituan.android.cashier.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.cashier.base.view.revision.RevisionPaymentView;
import com.meituan.android.cashier.fragment.MTCashierRevisionFragment;
import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.paycommon.lib.widgets.FoldableLayout;
import com.sankuai.youxuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The standard cashier's payment area: a shown payment, the folded more payments and their unfolding. */
@RunWith(RobolectricTestRunner.class)
public class StandardCashierPaymentAreaViewTest {

    private Activity activity;
    private final CashierPayment wxpay = payment("wxpay", "微信支付");
    private final CashierPayment alipay = payment("alipaysimple", "支付宝");

    private static CashierPayment payment(String type, String name) {
        CashierPayment payment = new CashierPayment();
        payment.payType = type;
        payment.name = name;
        return payment;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A payment row, then the folded area holding the other row. */
    private StandardCashierPaymentAreaView area() {
        StandardCashierPaymentAreaView area = new StandardCashierPaymentAreaView(activity);
        area.addView(area.createPaymentView(wxpay));
        LinearLayout more = new LinearLayout(activity);
        more.addView(area.createPaymentView(alipay));
        FoldableLayout folded = new FoldableLayout(activity, new View(activity), more);
        folded.setTag("standardcashier_tag_area_folded");
        area.addView(folded);
        return area;
    }

    @Test
    public void paymentsAreBoundClickedAndTheMorePaymentsUnfold() {
        StandardCashierPaymentAreaView area = area();
        activity.setContentView(area);
        FoldableLayout folded = (FoldableLayout) area.getChildAt(1);
        View more = area.createMoreView(new MTCashierRevisionFragment(), folded, false);
        area.addView(more);

        area.bindPayments(alipay, area, new Cashier());
        assertFalse(area.getChildAt(0).isSelected());
        assertTrue(((LinearLayout) folded.getExtendedView()).getChildAt(0).isSelected());
        CashierPayment[] clicked = new CashierPayment[1];
        area.setOnThirdPaymentClickListener(payment -> clicked[0] = payment);
        area.getChildAt(0).performClick();
        assertSame(wxpay, clicked[0]);

        assertEquals(View.GONE, folded.getExtendedView().getVisibility());
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(folded.unfolded);
        assertEquals(View.VISIBLE, folded.getExtendedView().getVisibility());
        assertFalse(area.folded);
    }

    @Test
    public void unfoldedStateIsRestoredAndTheLastFoldedRowLosesItsDivider() {
        StandardCashierPaymentAreaView area = area();
        area.folded = false;
        Parcelable state = area.onSaveInstanceState();

        StandardCashierPaymentAreaView restored = area();
        restored.onRestoreInstanceState(state);
        FoldableLayout folded = (FoldableLayout) restored.getChildAt(1);
        assertTrue(folded.unfolded);

        restored.hideFoldedDivider(folded);
        RevisionPaymentView last = (RevisionPaymentView) ((LinearLayout) folded.getExtendedView()).getChildAt(0);
        assertEquals(View.GONE, last.findViewById(R.id.mpay__payment_divider).getVisibility());
        assertEquals(View.VISIBLE, restored.getChildAt(0).findViewById(R.id.mpay__payment_divider).getVisibility());
    }
}
