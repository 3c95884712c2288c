package com.meituan.android.pay.fragment;

import static com.meituan.android.cashier.mtpay.MTHalfPageCashierTest.meituanPay;
import static com.meituan.android.cashier.mtpay.MTHalfPageCashierTest.open;
import static com.meituan.android.cashier.mtpay.MTHalfPageCashierTest.pass;
import static com.meituan.android.cashier.mtpay.MTHalfPageCashierTest.payResult;
import static com.meituan.android.cashier.mtpay.MTHalfPageCashierTest.payWithPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.dialogfragment.HalfPageBalanceInsufficientGuideFragment;
import com.meituan.android.pay.halfpage.component.home.HalfPageHomeView;
import com.meituan.android.pay.utils.CreditPayUtils;
import com.meituan.android.paycommon.lib.fragment.HalfPageFragment;
import com.meituan.android.paymentchannel.PaymentChannelManager;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

/** Meituan Pay's half page, opened by the half-page cashier through Meituan Pay's channel, on the answers in examples/pay. */
@RunWith(RobolectricTestRunner.class)
public class MTHalfPageHomeFragmentTest {

    private static final String DESK = "/qdbdisplay/mtpaycashier";
    private static final String PREPAY = "/qdbpay/prepayroute";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(new File("examples/pay")).start();
    }

    @After
    public void tearDown() throws Exception {
        PaymentChannelManager.setResult(PaymentChannelManager.UNPAID);
        CreditPayUtils.setCreditOpened(false);
        api.stop();
    }

    private static HalfPageHomeView home(PayActivity pay) {
        return ((MTHalfPageHomeFragment) pay.getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment")).homeView;
    }

    private static Fragment top(PayActivity pay) {
        return pay.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private RecordedRequest request(String path) throws InterruptedException {
        for (RecordedRequest request; (request = api.server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
        return null;
    }

    /** The example desk, edited. */
    private static String desk(String from, String to) throws Exception {
        String json = new String(Files.readAllBytes(new File("examples/pay/qdbdisplay/mtpaycashier.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(json.contains(from));
        return json.replace(from, to);
    }

    @Test
    public void cashierOpensTheHalfPageWhoseConfirmAsksThePasswordAndIsAnsweredUnpaid() throws Exception {
        MTCashierActivity cashier = open();
        PayActivity pay = meituanPay(cashier);
        assertTrue(Uri.decode(request(DESK).getBody().readUtf8()).contains("guide_request_no=g1"));
        HalfPageHomeView home = home(pay);
        assertEquals("24.50", text(home.orderInfoAreaView.finalPriceView));
        assertEquals("¥25.50", text(home.orderInfoAreaView.originPriceView));
        assertTrue(text(home.orderInfoAreaView.timeView), text(home.orderInfoAreaView.timeView).matches("支付剩余时间 1[45]:\\d\\d"));
        assertEquals("美团余额", text(home.paymentItemView.name));
        assertEquals("-¥1.00", text(home.discountView.contentView));
        assertEquals("用招商银行储蓄卡支付", text(home.guideView.contentView));
        assertEquals("确认支付", text(home.confirmAreaView.confirmButton));

        payWithPassword(pay);
        String prepay = Uri.decode(request(PREPAY).getBody().readUtf8());
        assertTrue(prepay, prepay.contains("pay_type=balancepay") && prepay.contains("pay_token=p1"));
        assertTrue(top(pay) instanceof HalfPageVerifyPasswordFragment);
        assertEquals("美团余额支付 24.50元", text(top(pay).getView().findViewById(R.id.tip)));
        assertTrue(pay.isFinishing());
        assertEquals(-1, payResult(cashier));
    }

    @Test
    public void bankSelectTakesAUsablePaymentForTheHomeAndSkipsAnUnusableOne() throws Exception {
        PayActivity pay = meituanPay(open());
        home(pay).paymentItemView.performClick();
        pass();
        MTHalfPageBankSelectFragment select = (MTHalfPageBankSelectFragment) top(pay);
        assertEquals(3, select.bankSelectView.itemViews.size());
        assertEquals("暂不可用", text(select.bankSelectView.itemViews.get(2).status));
        select.bankSelectView.itemViews.get(2).performClick();
        pass();
        assertEquals(select, top(pay));
        select.bankSelectView.itemViews.get(1).performClick();
        pass();
        assertTrue(top(pay) instanceof MTHalfPageHomeFragment);
        assertEquals("招商银行储蓄卡(1234)", text(home(pay).paymentItemView.name));
        assertEquals("点击选择更多优惠", text(home(pay).discountView.contentView));
    }

    @Test
    public void retainSheetListsTheThirdPartyPaymentsAndPaysWithThePickedOne() throws Exception {
        PayActivity pay = meituanPay(open());
        home(pay).payMoreView.performClick();
        pass();
        MTHalfPageRetainFragment retain = (MTHalfPageRetainFragment) top(pay);
        assertNotNull(request("/cashier/retaindisplay?tradeno=t1&pay_token=p1"));
        assertEquals("使用其他支付方式", text(retain.retainView.navigationBar.titleView));
        assertEquals(2, retain.retainView.listView.getAdapter().getCount());
        retain.retainView.listView.performItemClick(null, 0, 0);
        pass();
        RecordedRequest direct = request("/cashier/directpay");
        assertTrue(Uri.decode(direct.getBody().readUtf8()).contains("pay_type=wxpay"));
    }

    @Test
    public void retainSheetWithoutAPayTypeLeavesMeituanPayFailed() throws Exception {
        api.answers.put("/cashier/retaindisplay", "{\"status\":\"success\",\"data\":{\"title\":\"t\",\"pay_info\":[{\"name\":\"微信支付\"}]}}");
        MTCashierActivity cashier = open();
        PayActivity pay = meituanPay(cashier);
        home(pay).payMoreView.performClick();
        pass();
        assertTrue(pay.isFinishing());
        assertEquals(0, payResult(cashier));
    }

    @Test
    public void balanceGuidePaysWithTheRecommendedPaymentOrClosesMeituanPayFailed() throws Exception {
        String guide = "{\"status\":\"success\",\"data\":{\"outer_params\":{\"pay_token\":\"p1\"},\"pay_error_guide\":{"
                + "\"dialog_page\":{\"page_title\":\"余额不足\",\"page_tip\":\"换张卡支付\",\"main_button\":\"使用储蓄卡\","
                + "\"main_button_flag\":1,\"minor_button\":\"其他方式\",\"minor_button_flag\":2},"
                + "\"recommend_payment\":{\"pay_type\":\"cardpay\",\"pay_type_unique_key\":\"card_1234\",\"name\":\"招商银行储蓄卡\"},"
                + "\"decision_info\":{\"strategy\":\"standard-cashier\"},"
                + "\"paytype_list_page\":{\"mt_paytype_list\":[{\"pay_type\":\"cardpay\",\"pay_type_unique_key\":\"card_1234\",\"name\":\"招商银行储蓄卡\"}]},"
                + "\"trans_info\":{\"order_money\":25.5}}}}";
        api.answers.put(PREPAY, guide);
        MTCashierActivity cashier = open();
        PayActivity pay = meituanPay(cashier);
        home(pay).confirmAreaView.confirmButton.performClick();
        pass();
        View page = top(pay).getView();
        assertTrue(top(pay) instanceof HalfPageBalanceInsufficientGuideFragment);
        assertEquals("余额不足", text(page.findViewById(R.id.title)));
        assertEquals("换张卡支付", text(page.findViewById(R.id.tip)));
        page.findViewById(R.id.top_button).performClick();
        pass();
        assertTrue(pay.isFinishing());
        assertEquals(-1, payResult(cashier));

        cashier = open();
        pay = meituanPay(cashier);
        home(pay).confirmAreaView.confirmButton.performClick();
        pass();
        top(pay).getView().findViewById(R.id.cancel).performClick();
        pass();
        assertTrue(ShadowToast.showedToast("余额不足，支付未完成"));
        assertEquals(0, payResult(cashier));

        // a guide without a recommended payment still takes its main button
        api.answers.put(PREPAY, guide.replaceAll("\"recommend_payment\":\\{[^}]*\\},", ""));
        cashier = open();
        pay = meituanPay(cashier);
        home(pay).confirmAreaView.confirmButton.performClick();
        pass();
        top(pay).getView().findViewById(R.id.top_button).performClick();
        pass();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void expiredOrderIsQueriedAndEitherEndsPaidOrOffersToOrderAgain() throws Exception {
        api.answers.put(DESK, desk("\"current_time\":1000", "\"current_time\":2000"));
        MTCashierActivity cashier = open();
        PayActivity pay = meituanPay(cashier);
        assertNotNull(request("/qdbpay/queryorder?tradeno=t1&pay_token=p1&scene=1"));
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertTrue(timeout.isShowing());
        ViewGroup root = (ViewGroup) ((ViewGroup) timeout.findViewById(android.R.id.content)).getChildAt(0);
        Button retry = (Button) ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0);
        assertEquals("支付超时", text(root.getChildAt(0)));
        assertEquals("重新下单", retry.getText().toString());
        retry.performClick();
        pass();
        assertEquals(-1, payResult(cashier));

        api.answers.put("/qdbpay/queryorder", "{\"status\":\"success\",\"data\":{\"result\":true}}");
        cashier = open();
        meituanPay(cashier);
        assertEquals(1, payResult(cashier));
    }

    @Test
    public void confirmWaitsForTheAgreementAndADeskWithoutUsablePaymentIsCancelled() throws Exception {
        api.answers.put(DESK, desk("\"pay_button_text\":\"确认支付\"",
                "\"agreement\":{\"name\":\"同意协议\",\"can_check\":true,\"checked\":false,\"unchecked_tip\":\"请先同意协议\"}"));
        PayActivity pay = meituanPay(open());
        home(pay).confirmAreaView.confirmButton.performClick();
        pass();
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(top(pay) instanceof MTHalfPageHomeFragment);
        home(pay).confirmAreaView.agreementView.setChecked(true);
        home(pay).confirmAreaView.confirmButton.performClick();
        pass();
        assertTrue(top(pay) instanceof HalfPageVerifyPasswordFragment);

        api.answers.put(DESK, desk("\"status\":0", "\"status\":1").replace("\"status\":0", "\"status\":1"));
        MTCashierActivity cashier = open();
        pay = meituanPay(cashier);
        assertTrue(pay.isFinishing());
        assertEquals("暂无可用的支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, payResult(cashier));
    }

    @Test
    public void theAgreementOfAPickedPaymentLeavesThatPaymentsConfirmText() throws Exception {
        api.answers.put(DESK, desk("\"pay_button_text\":\"确认支付\"", "\"pay_button_text\":\"确认支付\","
                + "\"agreement\":{\"name\":\"同意协议\",\"can_check\":true,\"checked\":false}")
                .replace("\"bank_type_id\":\"cmb\"", "\"bank_type_id\":\"cmb\",\"pay_button_text\":\"银行卡支付\""));
        PayActivity pay = meituanPay(open());
        home(pay).paymentItemView.performClick();
        pass();
        ((MTHalfPageBankSelectFragment) top(pay)).bankSelectView.itemViews.get(1).performClick();
        pass();
        home(pay).confirmAreaView.agreementView.setChecked(true);
        assertEquals("银行卡支付", text(home(pay).confirmAreaView.confirmButton));
    }

    @Test
    public void creditPayOpensInItsWebHalfPageAndPaysOnceOpened() throws Exception {
        api.answers.put(DESK, desk("\"pay_type\":\"balancepay\"", "\"pay_type\":\"creditpay\",\"credit_pay_open_info\":"
                + "{\"url\":\"https://npay.meituan.com/credit/open\",\"data\":\"d1\"}"));
        PayActivity pay = meituanPay(open());
        MTHalfPageHomeFragment home = (MTHalfPageHomeFragment) pay.getSupportFragmentManager().findFragmentByTag("MTHalfPageHomeFragment");
        home.homeView.confirmAreaView.confirmButton.performClick();
        pass();
        HalfPageFragment credit = (HalfPageFragment) top(pay);
        assertEquals("https://npay.meituan.com/credit/open?scene=independentPayCashierIndex&extra=com.sankuai.youxuan", credit.params.url);
        assertEquals(home, credit.getTargetFragment());
        home.onActivityResult(800, Activity.RESULT_OK, new Intent().putExtra("result", "{\"fd_maidan_opened_status\":2}"));
        assertEquals("月付未开通", ShadowToast.getTextOfLatestToast());
        home.onActivityResult(800, Activity.RESULT_OK, new Intent().putExtra("result", "{\"fd_maidan_opened_status\":3}"));
        pass();
        assertTrue(Uri.decode(request(PREPAY).getBody().readUtf8()).contains("pay_type=creditpay"));
    }
}
