package com.meituan.android.cashier.mtpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.google.gson.Gson;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.dialogfragment.CertificateDialogFragment;
import com.meituan.android.pay.fragment.MTHalfPageHomeFragment;
import com.meituan.android.pay.fragment.PasswordVerifyFragment;
import com.meituan.android.pay.model.bean.RealNameGuide;
import com.meituan.android.paybase.moduleinterface.IThirdPay;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

/** The half-page cashier, opened in the cashier host from its route, on the pay server's answers in examples/pay. */
@RunWith(RobolectricTestRunner.class)
public class MTHalfPageCashierTest {

    private static final String ROUTER = "/cashier/router";
    private static final String GO_HELLO_PAY = "/mtpay/halfpage/gohellopay";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(new File("examples/pay")).start();
    }

    @After
    public void tearDown() throws Exception {
        PaymentChannelManager.setResult(PaymentChannelManager.UNPAID);
        api.stop();
    }

    public static void pass() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static MTCashierActivity open() throws Exception {
        MTCashierActivity activity = Robolectric.buildActivity(MTCashierActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("imeituan://www.meituan.com/cashier/launch?tradeno=t1&pay_token=p1"))).setup().get();
        pass();
        return activity;
    }

    public static int payResult(Activity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent().getIntExtra(MTCashierActivity.KEY_PAY_RESULT, 99);
    }

    /** Meituan Pay's screen, which its channel opened from the cashier, with its half page shown. */
    public static PayActivity meituanPay(Activity cashier) throws Exception {
        Intent started = shadowOf(cashier).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started).setup().get();
        pass();
        return pay;
    }

    /** Confirms the half page's payment and types the pay password. */
    public static void payWithPassword(PayActivity pay) throws Exception {
        MTHalfPageHomeFragment home = (MTHalfPageHomeFragment) pay.getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment");
        home.homeView.confirmAreaView.confirmButton.performClick();
        pass();
        PasswordVerifyFragment password = (PasswordVerifyFragment) pay.getSupportFragmentManager().findFragmentById(R.id.content);
        password.passwordView.setText("123456");
        pass();
    }

    @Test
    public void halfPageCashierPaysWithMeituanPayAnsweredUnpaidAndIsLeftCancelled() throws Exception {
        MTCashierActivity activity = open();
        assertTrue(activity.cashier instanceof MTHalfPageCashier);
        assertTrue(api.server.takeRequest().getPath().startsWith(ROUTER + "?tradeno=t1&pay_token=p1"));
        RecordedRequest pay = api.server.takeRequest();
        assertTrue(pay.getPath().startsWith(GO_HELLO_PAY));
        String body = Uri.decode(pay.getBody().readUtf8());
        assertTrue(body, body.contains("tradeno=t1") && body.contains("pay_token=p1") && body.contains("cashier_scene=halfpage"));
        assertTrue(body, body.contains("transmission_param") && body.contains("cashier_paytoken"));
        assertEquals("g1", ((MTHalfPageCashier) activity.cashier).guideRequestNo);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(-1, payResult(activity));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void paidResultShowsSuccess() throws Exception {
        PaymentChannelManager.setResult(1);
        MTCashierActivity activity = open();
        payWithPassword(meituanPay(activity));
        assertEquals(1, payResult(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPayRequestOrFailedPaymentFailsTheCashier() throws Exception {
        api.answers.put(GO_HELLO_PAY, "{\"error\":{\"code\":1001,\"message\":\"busy\",\"level\":2}}");
        assertEquals(0, payResult(open()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        api.answers.remove(GO_HELLO_PAY);
        PaymentChannelManager.setResult(0);
        MTCashierActivity activity = open();
        payWithPassword(meituanPay(activity));
        assertEquals(0, payResult(activity));
    }

    @Test
    public void routeToAnotherCashierProductIsNotTaken() throws Exception {
        api.answers.put(ROUTER, "{\"status\":\"success\",\"data\":{\"decision_type\":\"cashierProduct\","
                + "\"product_info\":{\"type\":\"standard-cashier\",\"path\":\"/x\"}}}");
        MTCashierActivity activity = open();
        assertEquals(0, payResult(activity));
        assertEquals(1, api.server.getRequestCount());
    }

    @Test
    public void olderRouterAnswerGoesToThePreComponentCashierWhichFailsUnpaidAndEndsPaid() throws Exception {
        api.answers.put(ROUTER, "{\"status\":\"success\",\"data\":{\"product_type\":\"preposed-mtcashier\","
                + "\"path\":\"" + GO_HELLO_PAY + "\",\"next_req_params\":\"{}\"}}");
        MTCashierActivity activity = open();
        assertTrue(activity.cashier instanceof MTPreComponentCashier);
        payWithPassword(meituanPay(activity));
        assertEquals(0, payResult(activity));
        PaymentChannelManager.setResult(1);
        activity = open();
        payWithPassword(meituanPay(activity));
        assertEquals(1, payResult(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void thirdPartyPaymentIsCancelledUnpaidAndEndsTheCashierOnceThePayServerSaysPaid() throws Exception {
        api.answers.put("/cashier/directpay", "{\"status\":\"success\",\"data\":{\"pay_type\":\"wxpay\",\"url\":\"wx1\"}}");
        api.answers.put("/cashier/queryorder", "{\"status\":\"success\",\"data\":{\"status\":\"success\"}}");
        MTCashierActivity cashier = open();
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class).setup().get();
        IThirdPay thirdPay = ServiceLoader.load(IThirdPay.class, "type_mt_halfpage_third_pay").get(0);
        thirdPay.init();
        payActivity.paying = true;
        thirdPay.pay(payActivity, "wxpay");
        pass();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(payActivity.paying);
        assertFalse(cashier.isFinishing());
        thirdPay.release();
        pass();
        assertTrue(payActivity.isFinishing());
        assertEquals(1, payResult(cashier));
    }

    @Test
    public void realNameDialogOfMeituanPaySubmitsTheRealNameAndItsCancelCancelsTheCashier() throws Exception {
        api.answers.put("/pay/realname/submit", "{\"status\":\"success\",\"data\":{}}");
        MTCashierActivity cashier = open();
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class).setup().get();
        RealNameGuide guide = new Gson().fromJson("{\"page_title\":\"实名认证\",\"button_text\":\"同意并继续\","
                + "\"submit_url\":\"/pay/realname/submit\"}", RealNameGuide.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "张三");
        CertificateDialogFragment.newInstance(guide, params).show(payActivity.getSupportFragmentManager(), "real_name");
        pass();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("实名认证", ((TextView) dialog.findViewById(R.id.real_name_title)).getText().toString());
        dialog.findViewById(R.id.real_name_submit).performClick();
        pass();
        api.server.takeRequest();
        api.server.takeRequest();
        RecordedRequest submit = api.server.takeRequest();
        assertEquals("/pay/realname/submit", submit.getPath());
        assertTrue(Uri.decode(submit.getBody().readUtf8()).contains("name=张三"));
        assertFalse(dialog.isShowing());
        assertFalse(cashier.isFinishing());

        CertificateDialogFragment.newInstance(guide, params).show(payActivity.getSupportFragmentManager(), "real_name");
        pass();
        ShadowDialog.getLatestDialog().cancel();
        pass();
        assertTrue(payActivity.isFinishing());
        assertEquals(-1, payResult(cashier));
    }
}
