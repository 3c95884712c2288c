package com.sankuai.meituan.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.meituan.android.yx.recommend.cross.request.CrossRetrofitService;
import com.meituan.android.yx.recommend.cross.request.bean.CrossData;
import com.meituan.grocery.homepage.core.tab.model.ApiResponse;
import com.meituan.grocery.homepage.core.tab.model.TabData;
import com.meituan.grocery.homepage.core.tab.net.HomePageRetrofitService;
import com.meituan.sankuai.map.unity.lib.models.common.TabLottieModel;
import com.meituan.sankuai.map.unity.lib.network.api.LottieApi;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("youxuan.api.host");
        server.shutdown();
    }

    private Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Test
    public void tabGetIsSentToTheLocalHostAndAnsweredOnTheMainThread() throws Exception {
        System.setProperty("youxuan.api.host", "http://127.0.0.1:" + server.getPort());
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":0,\"data\":{\"tabs\":[{\"tabType\":\"homepage\",\"title\":\"Home\"},"
                        + "{\"tabType\":\"mine\",\"title\":\"Me\"}]}}"));
        Map<String, String> query = new LinkedHashMap<>();
        query.put("ci", "10");
        query.put("name", "a b");

        final Object[] result = new Object[2];
        retrofit("https://shop.example").create(HomePageRetrofitService.class)
                .getTab(query, Collections.singletonMap("token", "t1"))
                .enqueue(new Callback<ApiResponse<TabData>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TabData>> call, Response<ApiResponse<TabData>> response) {
                        result[0] = response;
                        result[1] = Looper.myLooper();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TabData>> call, Throwable t) {
                        result[0] = t;
                    }
                });

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("/mtgrocery/tab?ci=10&name=a%20b", request.getPath());
        assertEquals("t1", request.getHeader("token"));
        for (long end = System.currentTimeMillis() + 5000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(Looper.getMainLooper(), result[1]);
        ApiResponse<TabData> body = ((Response<ApiResponse<TabData>>) result[0]).body();
        assertEquals(0, body.code);
        assertEquals("mine", body.data.tabs.get(1).tabType);
    }

    @Test
    public void crossPostSendsItsJsonBodyAndDecodesTheBean() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"unityTitle\":\"Fruit\",\"globalId\":\"g1\",\"bottom\":true}"));
        JsonObject params = new JsonObject();
        params.addProperty("pageNo", 2);

        Response<CrossData> response = retrofit(server.url("/").toString()).create(CrossRetrofitService.class)
                .getCrossData("10", Collections.<String, Object>singletonMap("ci", 10), params).execute();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/v2/recommend/youxuanUnity/city/10?ci=10", request.getPath());
        assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"));
        assertEquals("{\"pageNo\":2}", request.getBody().readUtf8());
        assertEquals("Fruit", response.body().unityTitle);
        assertTrue(response.body().bottom);
    }

    @Test
    public void gzipAnswerIsInflatedByTheBridgeInterceptor() throws Exception {
        System.setProperty("youxuan.api.host", "http://127.0.0.1:" + server.getPort());
        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(gzipped);
        gzip.write("{\"code\":7}".getBytes("UTF-8"));
        gzip.close();
        server.enqueue(new MockResponse().setHeader("Content-Encoding", "gzip")
                .setBody(new Buffer().write(gzipped.toByteArray())));

        Response<ApiResponse<TabData>> response = retrofit("https://shop.example").create(HomePageRetrofitService.class)
                .getTab(Collections.<String, String>emptyMap(), Collections.<String, String>emptyMap()).execute();

        assertEquals("gzip", server.takeRequest().getHeader("Accept-Encoding"));
        assertEquals(7, response.body().code);
    }

    @Test
    public void httpErrorReachesRxOnErrorWithItsBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"msg\":\"busy\"}"));
        TestSubscriber<TabLottieModel> subscriber = new TestSubscriber<>();

        retrofit(server.url("/").toString()).create(LottieApi.class).getTabLottie("config/lottie").subscribe(subscriber);

        subscriber.assertNoValues();
        HttpException error = (HttpException) subscriber.getOnErrorEvents().get(0);
        assertEquals(500, error.response().code());
        assertNotNull(error.response().errorBody());
        assertEquals("{\"msg\":\"busy\"}", error.response().errorBody().string());
        assertEquals("/config/lottie", server.takeRequest().getPath());
    }
}
