package com.meituan.android.common.mtguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.meituan.android.common.proxydetection.ProxyDetectionProcessor;
import com.meituan.grocery.common.biz.mtguard.AgainstCheating;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.youxuan.retrofit.APIService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.observers.TestSubscriber;

/** The guard's request signature, as the map's network layer adds it, and its proxy detection. */
@RunWith(RobolectricTestRunner.class)
public class MTGuardTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        server.shutdown();
    }

    private RecordedRequest report() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{}"));
        APIService service = new Retrofit.Builder().baseUrl(server.url("/").toString())
                .addInterceptor(new MtRetrofitInterceptor())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(APIService.class);
        AgainstCheating body = new AgainstCheating();
        body.uuid = "u-1";
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        service.reportAgainstCheating(body).subscribe(subscriber);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    @Test
    public void requestCarriesTheGuardsSignatureOverItsMethodPathTimeAndBody() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RecordedRequest request = report();
        JSONObject sig = new JSONObject(request.getHeader("mtgsig"));
        String body = request.getBody().readUtf8();

        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(("POST /appAction/grocery\n" + request.getHeader("Content-Type") + "\nnull\nnull\n"
                + sig.getLong("a2") + "\n").getBytes(StandardCharsets.UTF_8));
        data.write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(NBridge.main(Code.CMD_CODE_SIGNATURE_MAKE_HEADER, new Object[]{data.toByteArray()})[0], sig.getString("a5"));
        assertEquals(MTGConfigs.getMtgVN(), sig.getString("a1"));
    }

    @Test
    public void proxyIsDetectedFromTheSystemsProxySetting() {
        assertFalse(ProxyDetectionProcessor.getIsProxy());
        System.setProperty("http.proxyHost", "127.0.0.1");
        assertTrue(ProxyDetectionProcessor.getIsProxy());
    }
}
