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
}
