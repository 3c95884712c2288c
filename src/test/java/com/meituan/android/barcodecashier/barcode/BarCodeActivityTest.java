package com.meituan.android.barcodecashier.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The pay code, from its entry route, on the pay server's answers. */
@RunWith(RobolectricTestRunner.class)
public class BarCodeActivityTest {

    private static final String INFO = "/barcode/paycode/info";
    private static final String QUERY = "/barcode/paycode/queryorder";

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
        api.answers.put(INFO, new String(Files.readAllBytes(new File("examples/pay/barcode/paycode/info.json").toPath()), StandardCharsets.UTF_8));
        api.answers.put(QUERY, "{\"status\":\"success\",\"data\":{\"action\":\"waiting\"}}");
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /** Lets the app's requests reach the server and their answers come back, time moving on by {@code millis}. */
    private static void pass(long millis) throws InterruptedException {
        pass(millis, 500);
    }

    private static void pass(long millis, long step) throws InterruptedException {
        for (long done = 0; done <= millis; done += step) {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(15);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
    }

    private Intent enter() throws Exception {
        Activity entry = Robolectric.buildActivity(BarCodePreActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("imeituan://www.meituan.com/pay/barcode?sellerId=s1&extraInfo=e1"))).setup().get();
        pass(0);
        assertTrue(entry.isFinishing());
        return shadowOf(entry).getNextStartedActivity();
    }

    private BarCodeActivity payCode() throws Exception {
        Intent intent = enter();
        assertEquals(BarCodeActivity.class.getName(), intent.getComponent().getClassName());
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class, intent).setup().get();
        pass(0);
        return activity;
    }

    private static BasePayDialog payDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BasePayDialog && dialog.isShowing()) {
                return (BasePayDialog) dialog;
            }
        }
        return null;
    }

    private int taken;

    /** The requests to the path since the last look. */
    private int requests(String path) throws InterruptedException {
        int count = 0;
        for (; taken < api.server.getRequestCount(); taken++) {
            if (api.server.takeRequest().getPath().startsWith(path)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void payCodeIsDrawnPolledAndAPaidOrderOpensItsCallback() throws Exception {
        BarCodeActivity activity = payCode();
        assertEquals("余额", ((TextView) activity.findViewById(R.id.type_name)).getText().toString());
        ImageView code = activity.findViewById(R.id.barcode_2d);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        pass(4000);
        assertTrue(requests(QUERY) >= 2);

        api.answers.put(QUERY, "{\"status\":\"success\",\"data\":{\"action\":\"success\",\"pay_type\":\"bankpay\","
                + "\"callback_url\":\"imeituan://www.meituan.com/pay/done\"}}");
        pass(2500);
        assertTrue(activity.isFinishing());
        assertEquals("imeituan://www.meituan.com/pay/done", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tapToSeeTheDigitsShowsTheBarCodeWithTheCodesDigits() throws Exception {
        BarCodeActivity activity = payCode();
        activity.findViewById(R.id.tv_check_pay_code).performClick();
        assertTrue(activity.barCodeDialog.isShowing());
        assertEquals("286543210987654321", activity.barCodeDialog.digitsView.getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.barCodeDialog.digitsView.getVisibility());
    }

    @Test
    public void payCodeStaysOutOfScreenshotsWhileTheAppIsInTheBackground() throws Exception {
        BarCodeActivity activity = payCode();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void failedOrderShowsItsErrorAndPollingStops() throws Exception {
        api.answers.put(QUERY, "{\"status\":\"success\",\"data\":{\"action\":\"fail\","
                + "\"error\":{\"level\":3,\"message\":\"余额不足\",\"code\":\"1001\"}}}");
        payCode();
        pass(2500);
        assertEquals("余额不足", payDialog().messageView.getText().toString());
        requests(QUERY);
        pass(6000);
        assertEquals(0, requests(QUERY));
    }

    @Test
    public void codeIsRefreshedFiveTimesThenTimesOut() throws Exception {
        payCode();
        requests(INFO);
        pass(6 * 60_000, 10_000);
        assertEquals(5, requests(INFO));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.barcode__querypay_timeout),
                payDialog().messageView.getText().toString());
    }

    @Test
    public void serverErrorAtTheEntryIsToldAndTheEntryCloses() throws Exception {
        api.answers.put(INFO, "{\"status\":\"fail\",\"error\":{\"code\":1001,\"message\":\"系统繁忙\",\"level\":2}}");
        assertNull(enter());
        assertEquals("系统繁忙(1001)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsignedUserOpensThePayCodeThroughTheGuide() throws Exception {
        api.answers.put(INFO, "{\"status\":\"success\",\"data\":{\"title\":\"开通付款码\",\"user_class\":\"unsigned\","
                + "\"open_info\":[{\"paytype\":\"mtpay\",\"name\":\"美团支付\",\"status\":\"0\"}]}}");
        api.answers.put("/barcode/paycode/preopen", "{\"status\":\"success\",\"data\":{\"action\":\"cashier_open_pay_code\"}}");
        api.answers.put("/barcode/paycode/open", "{\"status\":\"success\",\"data\":{}}");
        Intent intent = enter();
        assertEquals(BarCodeGuideOpenActivity.class.getName(), intent.getComponent().getClassName());
        BarCodeGuideOpenActivity guide = Robolectric.buildActivity(BarCodeGuideOpenActivity.class, intent).setup().get();
        ListView list = guide.findViewById(R.id.pay_type_list);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        pass(0);
        assertTrue(guide.isFinishing());
        assertEquals(BarCodeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
