package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.CachedResult;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.model.FaceImageInfo;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.widget.tool.CameraManager;
import com.meituan.android.yoda.widget.view.PickTouchView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.android.yoda.widget.view.TextSuccessInputView;
import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.sankuai.youxuan.ApiServer;
import com.sankuai.youxuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static YodaConfirmActivity start(int type) {
        return screen(type).get();
    }

    static ActivityController<YodaConfirmActivity> screen(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YodaConfirmActivity.class)
                .putExtra("request_code", "rq1").putExtra("type", type);
        return Robolectric.buildActivity(YodaConfirmActivity.class, intent).setup();
    }

    static boolean dialogShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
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
    public void completeNameFillsTheMaskedPartAndVerifies() throws Exception {
        api.answers.put("/v2/ext_api/100/info", "{\"status\":1,\"data\":{\"prompt\":{\"name\":\"*明\",\"message\":\"fill the name\"}}}");
        api.answers.put("/v2/ext_api/100/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-100\"}}");
        YodaConfirmActivity activity = start(100);
        TextView tips = activity.findViewById(R.id.yoda_cn_textView2);
        await(() -> "fill the name".contentEquals(tips.getText()));
        TextSuccessInputView input = activity.findViewById(R.id.yoda_cn_textSuccessInputView);
        View next = activity.findViewById(R.id.yoda_cName_btn_next);
        assertFalse(next.isEnabled());
        input.onCreateInputConnection(new EditorInfo()).commitText("王", 1);
        assertTrue(next.isEnabled());
        next.performClick();
        assertTrue(URLDecoder.decode(request("/v2/ext_api/100/verify").getBody().readUtf8(), "UTF-8").contains("filledName=王明"));
        await(activity::isFinishing);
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

    @Test
    public void historyAddressSendsTheChosenAddresses() throws Exception {
        api.answers.put("/v2/ext_api/79/info", "{\"status\":1,\"data\":{\"prompt\":{\"geolocation\":{\"selectcnt\":2,\"hint\":\"pick 2\","
                + "\"items\":[{\"locationDesc\":\"A road\",\"geohash\":\"wx4g0\"},{\"locationDesc\":\"B road\",\"geohash\":\"wx4g1\"},"
                + "{\"locationDesc\":\"C road\",\"geohash\":\"wx4g2\"}]}}}}");
        api.answers.put("/v2/ext_api/79/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-79\"}}");
        YodaConfirmActivity activity = start(79);
        RecyclerView list = activity.findViewById(R.id.yoda_address_recyclerView);
        await(() -> list.getChildCount() == 3);
        View next = activity.findViewById(R.id.yoda_address_verify_next);
        list.getChildAt(2).performClick();
        assertFalse(next.isEnabled());
        list.getChildAt(0).performClick();
        assertTrue(next.isEnabled());

        next.performClick();
        assertTrue(URLDecoder.decode(request("/v2/ext_api/79/verify").getBody().readUtf8(), "UTF-8")
                .contains("geolocation=[\"wx4g2\",\"wx4g0\"]"));
        await(activity::isFinishing);
    }

    @Test
    public void historyBoughtInfoErrorOpensTheDialogWhoseRetryReloads() throws Exception {
        api.answers.put("/v2/ext_api/69/info", "{\"status\":0,\"error\":{\"code\":121042,\"message\":\"no deals\"}}");
        YodaConfirmActivity activity = start(69);
        await(() -> activity.findViewById(R.id.yoda_infoerror_button_right) != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.yoda_infoerror_button_right) != null);
        api.answers.put("/v2/ext_api/69/info", "{\"status\":1,\"data\":{\"prompt\":{\"purchaseddeal\":{\"selectcnt\":1,\"hint\":\"pick 1\","
                + "\"items\":[{\"dealid\":42,\"couponTitle\":\"Coffee\",\"imageUrl\":\"\"}]}}}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.yoda_infoerror_button_right).performClick();
        TextView tip = activity.findViewById(R.id.yoda_address_tip);
        await(() -> "pick 1".contentEquals(tip.getText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void historyBoughtInfoErrorDialogRestoredAfterARotationLeavesThePageThatLoadsAgain() throws Exception {
        api.answers.put("/v2/ext_api/69/info", "{\"status\":0,\"error\":{\"code\":121042,\"message\":\"no deals\"}}");
        ActivityController<YodaConfirmActivity> screen = screen(69);
        await(() -> dialogShows("重试"));
        api.answers.put("/v2/ext_api/69/info", "{\"status\":1,\"data\":{\"prompt\":{\"purchaseddeal\":{\"selectcnt\":1,\"hint\":\"pick 1\","
                + "\"items\":[{\"dealid\":42,\"couponTitle\":\"Coffee\",\"imageUrl\":\"\"}]}}}}");
        screen.recreate();
        TextView tip = screen.get().findViewById(R.id.yoda_address_tip);
        await(() -> "pick 1".contentEquals(tip.getText()));
        assertFalse(dialogShows("重试"));
    }

    @Test
    public void smsCodeIsSentCountsDownAndAWrongCodeIsCleared() throws Exception {
        YodaResult started = new YodaResult();
        started.data = new HashMap<>();
        started.data.put("mobileInterCode", "86");
        started.data.put("switchText", "收不到验证码？");
        DataStore.put("rq1", new CachedResult(started));
        api.answers.put("/v2/ext_api/4/info", "{\"status\":1,\"data\":{}}");
        api.answers.put("/v2/ext_api/4/verify", "{\"status\":0,\"error\":{\"code\":121011,\"message\":\"wrong code\"}}");
        YodaConfirmActivity activity = start(4);
        TextView phone = activity.findViewById(R.id.yoda_sms_voice_editText_phone);
        TextView send = activity.findViewById(R.id.yoda_sms_voice_btn_send_code);
        phone.setText("1380013800");
        assertFalse(send.isEnabled());
        phone.setText("13800138000");
        assertTrue(send.isEnabled());

        send.performClick();
        assertTrue(request("/v2/ext_api/4/info").getBody().readUtf8().contains("mobile=13800138000&mobileInterCode=86"));
        await(() -> "60秒后重发".contentEquals(send.getText()));
        assertFalse(send.isEnabled());

        TextView code = activity.findViewById(R.id.yoda_sms_voice_editText_code);
        code.setText("123456");
        activity.findViewById(R.id.yoda_sms_voice_btn_verify).performClick();
        assertTrue(request("/v2/ext_api/4/verify").getBody().readUtf8().contains("smscode=123456"));
        await(() -> code.getText().length() == 0);
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
        DataStore.clear("rq1");
    }

    @Test
    public void smsCantReceiveDialogOffersTheVoiceCheck() throws Exception {
        YodaResult started = new YodaResult();
        started.data = new HashMap<>();
        started.data.put("mobile", "138****8000");
        started.data.put("autoSend", "true");
        started.data.put("switchText", "收不到验证码？");
        CachedResult cached = new CachedResult(started);
        cached.verifyProcess.add(4);
        cached.verifyProcess.add(40);
        DataStore.put("rq1", cached);
        api.answers.put("/v2/ext_api/4/info", "{\"status\":1,\"data\":{}}");
        YodaConfirmActivity activity = start(4);
        View tip = activity.findViewById(R.id.yoda_sms_voice_cannot_get_code_tip_textView);
        assertEquals(View.VISIBLE, tip.getVisibility());

        tip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        options.measure(0, 0);
        options.layout(0, 0, 600, 600);
        options.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40", activity.getSupportFragmentManager().findFragmentById(R.id.yoda_activity_rootView).getTag());
        DataStore.clear("rq1");
    }

    @Test
    public void voiceCodeAsksFirstThenCallsAndVerifies() throws Exception {
        api.answers.put("/v2/ext_api/40/info", "{\"status\":1,\"data\":{}}");
        api.answers.put("/v2/ext_api/40/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-40\"}}");
        YodaConfirmActivity activity = start(40);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.yoda_sms_voice_editText_phone)).setText("13800138000");
        activity.findViewById(R.id.yoda_sms_voice_btn_send_code).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> answer = new ArrayList<>();
        dialog.findViewsWithText(answer, "现在接听", View.FIND_VIEWS_WITH_TEXT);
        answer.get(0).performClick();
        assertTrue(request("/v2/ext_api/40/info").getBody().readUtf8().contains("mobile=13800138000"));
        await(() -> activity.findViewById(R.id.yoda_sms_voice_tip_after_send).getVisibility() == View.VISIBLE);

        ((TextView) activity.findViewById(R.id.yoda_sms_voice_editText_code)).setText("4321");
        activity.findViewById(R.id.yoda_sms_voice_btn_verify).performClick();
        assertTrue(request("/v2/ext_api/40/verify").getBody().readUtf8().contains("voicecode=4321"));
        await(activity::isFinishing);
        assertEquals("ok-40", shadowOf(activity).getResultIntent().getStringExtra("response_code"));
    }

    /** A 60x40 PNG. */
    static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADwAAAAoCAYAAACiu5n/AAAAS0lEQVR4nO3PMQ0AIADAMDShCbG4Ahkko8f+dew1z0+N1wPAwMDAwMDA/wRcD7gecD3gesD1gOsB1wOuB1wPuB5wPeB6wPWA6wHXu0KrKSte3l45AAAAAElFTkSuQmCC";

    @Test
    public void imageSelectCaptchaDecodesTheImageAndSendsTheEncipheredTaps() throws Exception {
        api.answers.put("/v2/ext_api/130/info", "{\"status\":1,\"data\":{\"prompt\":{\"type\":2,\"items\":[\"" + IMAGE
                + "\"],\"hint\":[2,3,3,1,2],\"message\":\"tap 2\",\"cn\":2}}}");
        api.answers.put("/v2/ext_api/130/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-130\"}}");
        YodaConfirmActivity activity = start(130);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PickTouchView pick = dialog.findViewById(R.id.img_pick_touchable_view);
        await(() -> "tap 2".contentEquals(((TextView) dialog.findViewById(R.id.tv_title)).getText()));
        assertEquals(60, ((BitmapDrawable) pick.pickImage.getDrawable()).getBitmap().getWidth());

        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            pick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20 + i * 30, 15, 0));
            pick.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20 + i * 30, 15, 0));
        }
        String body = URLDecoder.decode(request("/v2/ext_api/130/verify").getBody().readUtf8(), "UTF-8");
        assertTrue(body.matches(".*bv=[A-Za-z0-9+/]{40,}=*&.*"));
        await(activity::isFinishing);
        assertEquals("ok-130", shadowOf(activity).getResultIntent().getStringExtra("response_code"));
    }

    @Test
    public void nineDiagramSendsTheDrawnTrajectoryAndATooShortLineIsRefused() throws Exception {
        String png = IMAGE.substring(IMAGE.indexOf(',') + 1);
        api.answers.put("/v2/ext_api/103/info", "{\"status\":1,\"data\":{\"prompt\":{\"items\":[\"" + png + "\",\"" + png
                + "\"],\"hint\":[1,2,2,1],\"message\":[\"draw\",\"now\"]}}}");
        api.answers.put("/v2/ext_api/103/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-103\"}}");
        YodaConfirmActivity activity = start(103);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TouchView touch = dialog.findViewById(R.id.yoda_ninediagram_image);
        await(() -> touch.getDrawable() != null);
        assertEquals("draw", ((TextView) dialog.findViewById(R.id.yoda_ninediagram_caption_prefix)).getText().toString());

        draw(touch, 5);
        assertEquals("请慢一点画", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        draw(touch, 12);
        String body = URLDecoder.decode(request("/v2/ext_api/103/verify").getBody().readUtf8(), "UTF-8");
        assertTrue(body.matches(".*behavior=[A-Za-z0-9+/]{40,}=*&.*"));
        await(activity::isFinishing);
        assertEquals("ok-103", shadowOf(activity).getResultIntent().getStringExtra("response_code"));
    }

    static void draw(View view, int moves) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= moves; i++) {
            view.onTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 5, 10 + i * 3, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(now, now + moves * 10 + 10, MotionEvent.ACTION_UP, 10 + moves * 5, 10 + moves * 3, 0));
    }

    @Test
    public void sliderDraggedFarEnoughSendsItsEncipheredSwipe() throws Exception {
        api.answers.put("/v2/ext_api/71/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-71\"}}");
        YodaConfirmActivity activity = start(71);
        View block = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.yoda_slider_block);
        float slip = activity.getResources().getDimension(R.dimen.yoda_slip_length);
        long now = SystemClock.uptimeMillis();
        finger(block, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        finger(block, MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 5 + slip / 2, 6, 0));
        finger(block, MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 5 + slip, 7, 0));
        String body = URLDecoder.decode(request("/v2/ext_api/71/verify").getBody().readUtf8(), "UTF-8");
        assertTrue(body.matches(".*behavior=[A-Za-z0-9+/]{40,}=*&.*"));
        await(activity::isFinishing);
        assertEquals("ok-71", shadowOf(activity).getResultIntent().getStringExtra("response_code"));
    }

    @Test
    public void aWrongAnswerOnTheSliderOrTheImageSelectShowsThePagesFailureAndStays() throws Exception {
        api.answers.put("/v2/ext_api/71/verify", "{\"status\":0,\"error\":{\"code\":121060,\"message\":\"wrong slide\"}}");
        YodaConfirmActivity slider = start(71);
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        float slip = slider.getResources().getDimension(R.dimen.yoda_slip_length);
        long now = SystemClock.uptimeMillis();
        finger(window.findViewById(R.id.yoda_slider_block), MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        finger(window.findViewById(R.id.yoda_slider_block), MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 5 + slip, 7, 0));
        TextView text = window.findViewById(R.id.yoda_slider_window_text);
        await(() -> "wrong slide".contentEquals(text.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(slider.isFinishing());
        assertEquals(null, shadowOf(slider).getNextStartedActivity());

        api.answers.put("/v2/ext_api/130/info", "{\"status\":1,\"data\":{\"prompt\":{\"type\":2,\"items\":[\"" + IMAGE
                + "\"],\"hint\":[2,3,3,1,2],\"message\":\"tap 1\",\"cn\":1}}}");
        api.answers.put("/v2/ext_api/130/verify", "{\"status\":0,\"error\":{\"code\":121060,\"message\":\"wrong taps\"}}");
        YodaConfirmActivity select = start(130);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PickTouchView pick = dialog.findViewById(R.id.img_pick_touchable_view);
        await(() -> pick.pickImage.getDrawable() != null);
        pick.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 15, 0));
        pick.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 15, 0));
        ArrayList<View> shown = new ArrayList<>();
        await(() -> {
            dialog.findViewsWithText(shown, "wrong taps", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertTrue(request("/v2/ext_api/130/verify") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(request("/v2/ext_api/130/info") != null);
        assertFalse(select.isFinishing());
        assertEquals(null, shadowOf(select).getNextStartedActivity());
    }

    /** Hands {@code event} to {@code view}'s touch listener as a finger on the touch screen. */
    static void finger(View view, MotionEvent event) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = event.getX();
        coords.y = event.getY();
        MotionEvent touch = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), 1,
                new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(touch);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voicePrintAsksForTheMicrophoneThenRecordsAndVerifies() throws Exception {
        api.answers.put("/v2/ext_api/126/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-126\"}}");
        YodaConfirmActivity activity = start(126);
        activity.findViewById(R.id.btn_start_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionGuard.RequestFragment asking = (PermissionGuard.RequestFragment)
                activity.getSupportFragmentManager().findFragmentByTag("privacy_permission_Microphone");
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> title = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(title, "权限申请", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        assertEquals(null, activity.findViewById(R.id.btn_finish_record));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.btn_start_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_finish_record).performClick();
        assertTrue(request("/v2/ext_api/126/verify").getBody().readUtf8().contains("voiceprint="));
        await(activity::isFinishing);
        assertEquals("ok-126", shadowOf(activity).getResultIntent().getStringExtra("response_code"));
    }

    @Test
    public void faceLivenessUploadsTheCamerasFramesAndVerifiesThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String s3 = XxteaCipher.encrypt("{\"url\":\"https://s3.example/yoda\",\"dir\":\"face/\",\"accessid\":\"id1\",\"policy\":\"p\",\"signature\":\"s\"}", "rq1");
        api.answers.put("/v2/ext_api/140/info", "{\"status\":1,\"data\":{\"prompt\":{\"specified\":1,\"livenessAction\":\"1,2\","
                + "\"feLiveType\":\"action\",\"s3Parameter\":\"" + s3 + "\"}}}");
        api.answers.put("/yoda", "{}");
        api.answers.put("/v2/ext_api/140/verify", "{\"status\":1,\"data\":{\"response_code\":\"ok-140\"}}");
        YodaConfirmActivity activity = start(140);
        CameraManager camera = CameraManager.getInstance();
        await(() -> camera.actionSeq != null && camera.actionSeq.length == 2 && camera.previewing);

        FaceImageInfo[] frames = new FaceImageInfo[3];
        for (int i = 0; i < 3; i++) {
            frames[i] = new FaceImageInfo(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i}, "a" + i, "c" + i);
        }
        camera.deliverFrames(frames, "1,2");
        for (int i = 0; i < 3; i++) {
            assertTrue(request("/yoda").getBody().readUtf8().contains("face/"));
        }
        String verify = URLDecoder.decode(request("/v2/ext_api/140/verify").getBody().readUtf8(), "UTF-8");
        String face = verify.replaceAll(".*face=([^&]*).*", "$1");
        assertEquals(3, new org.json.JSONArray(XxteaCipher.decrypt(face, "rq1")).length());
        assertEquals("1,2", XxteaCipher.decrypt(verify.replaceAll(".*actionSequence=([^&]*).*", "$1"), "rq1"));
        await(activity::isFinishing);
        assertEquals("ok-140", shadowOf(activity).getResultIntent().getStringExtra("response_code"));
    }

    @Test
    public void faceLivenessKeepsAFatalErrorsDialogAndReportsATimeoutWithoutALiveType() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        api.answers.put("/v2/ext_api/140/info", "{\"status\":0,\"error\":{\"code\":121038,\"message\":\"too many\"}}");
        start(140);
        await(() -> dialogShows("too many"));

        String s3 = XxteaCipher.encrypt("{\"url\":\"https://s3.example/yoda\"}", "rq1");
        api.answers.put("/v2/ext_api/140/info", "{\"status\":1,\"data\":{\"prompt\":{\"livenessAction\":\"1\",\"s3Parameter\":\"" + s3 + "\"}}}");
        String[] reported = {"none"};
        YodaFaceDetectionResponseListener listener = (code, liveType) -> reported[0] = liveType;
        YodaPlugins.getInstance().faceDetectionListeners.add(listener);
        try {
            start(140);
            CameraManager camera = CameraManager.getInstance();
            await(() -> camera.previewing);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        } finally {
            YodaPlugins.getInstance().faceDetectionListeners.remove(listener);
        }
        assertEquals(null, reported[0]);
    }

    @Test
    public void faceLivenessCameraRequestRestoredWithItsScreenAsksNothingAgain() throws Exception {
        ActivityController<YodaConfirmActivity> screen = screen(140);
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.recreate();
        assertEquals(null, shadowOf(screen.get()).getLastRequestedPermission());
    }

    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
