package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meituan.android.yoda.widget.view.TextInputView;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Each Yoda page shown by {@link YodaConfirmActivity}, against the Yoda server's info and verify
 * answers from MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class YodaPagesTest {

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static YodaConfirmActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YodaConfirmActivity.class)
                .putExtra("request_code", "rq1").putExtra("type", type);
        return Robolectric.buildActivity(YodaConfirmActivity.class, intent).setup().get();
    }

    /** Types {@code text} into {@code input} the way the keyboard does. */
    static void type(TextInputView input, String text) {
        input.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The body of the next request that reached the server for {@code path}. */
    RecordedRequest request(String path) throws InterruptedException {
        RecordedRequest request;
        do {
            request = api.server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().equals(path));
        return request;
    }

    @Test
    public void completePhoneFillsTheMaskedDigitsAndVerifies() throws Exception {
        api.answers.put("/v2/ext_api/87/info", "{\"status\":1,\"data\":{\"prompt\":{\"mobile\":\"138****5678\"}}}");
        api.answers.put("/v2/ext_api/87/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-87\"}}");
        YodaConfirmActivity activity = start(87);
        TextInputView input = activity.findViewById(R.id.yoda_cp_textInputView);
        await(() -> input.slotChars != null);
        assertEquals(4, input.slotChars.length);

        type(input, "1234");
        TextView next = activity.findViewById(R.id.yoda_cPhone_btn_next);
        assertTrue(next.isEnabled());
        next.performClick();
        await(activity::isFinishing);

        assertEquals("request_code=rq1&filledMobile=13812345678",
                request("/v2/ext_api/87/verify").getBody().readUtf8().replaceAll("^id=87&action=&|&retry=.*$", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ok-87", shadowOf(activity).getResultIntent().getStringExtra("response_code"));
    }

    @Test
    public void idCardWrongAnswerIsShownAndTheInputCleared() throws Exception {
        api.answers.put("/v2/ext_api/110/info", "{\"status\":1,\"data\":{\"prompt\":{\"name\":\"*明\"}}}");
        api.answers.put("/v2/ext_api/110/verify", "{\"status\":0,\"error\":{\"code\":121006,\"message\":\"wrong id\"}}");
        YodaConfirmActivity activity = start(110);
        TextView tips = activity.findViewById(R.id.tv_complete_id_tips);
        await(() -> tips.getText().toString().contains("“*明”"));
        TextInputView input = activity.findViewById(R.id.text_input_enter_id);

        type(input, "12345");
        type(input, "x");
        assertTrue(request("/v2/ext_api/110/verify").getBody().readUtf8().contains("identity=12345x"));
        await(() -> "wrong id".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isAllFilled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordNeedsSixDigitsAndTheServersNextCheckFollows() throws Exception {
        api.answers.put("/v2/ext_api/18/verify", "{\"status\":1,\"data\":{\"next\":87}}");
        YodaConfirmActivity activity = start(18);
        TextInputView input = activity.findViewById(R.id.yoda_pwd_textInputView);
        TextView next = activity.findViewById(R.id.yoda_pwd_btn_next);
        type(input, "12345");
        assertFalse(next.isEnabled());
        type(input, "6");
        assertTrue(next.isEnabled());

        next.performClick();
        assertTrue(request("/v2/ext_api/18/verify").getBody().readUtf8().contains("payhash=123456"));
        await(() -> activity.findViewById(R.id.yoda_cp_textInputView) != null);
    }

    @Test
    public void aTerminalErrorEndsTheVerification() throws Exception {
        api.answers.put("/v2/ext_api/18/verify", "{\"status\":0,\"error\":{\"code\":121038,\"message\":\"too many\"}}");
        YodaConfirmActivity activity = start(18);
        type(activity.findViewById(R.id.yoda_pwd_textInputView), "123456");
        activity.findViewById(R.id.yoda_pwd_btn_next).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(121038, shadowOf(activity).getResultIntent().getIntExtra("code", 0));
    }

    @Test
    public void merchantTradeNumberShowsTheOrderOpensItsHelpAndVerifiesFourDigits() throws Exception {
        api.answers.put("/v2/ext_api/97/info", "{\"status\":1,\"data\":{\"prompt\":"
                + "{\"paytype\":\"alipay\",\"paydate\":\"2026-12-01\",\"payno\":\"2026120100****\",\"remaincount\":2}}}");
        api.answers.put("/v2/ext_api/97/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-97\"}}");
        YodaConfirmActivity activity = start(97);
        TextView number = activity.findViewById(R.id.yoda_merchantTradeNumber_number);
        await(() -> number.getText().toString().endsWith("2026120100****"));
        assertEquals("换一组（剩余2次）", ((TextView) activity.findViewById(R.id.yoda_merchantTradeNumber_refresh_textView)).getText().toString());

        activity.findViewById(R.id.yoda_merchantTradeNumber_findHow).performClick();
        assertEquals("/v2/app/orderIdExa", shadowOf(activity).getNextStartedActivity().getData().getPath());

        type(activity.findViewById(R.id.yoda_merchantTradeNumber_textInputView), "4321");
        assertTrue(request("/v2/ext_api/97/verify").getBody().readUtf8().contains("payOrderId=4321"));
        await(activity::isFinishing);
        assertEquals("ok-97", shadowOf(activity).getResultIntent().getStringExtra("response_code"));
    }
}
