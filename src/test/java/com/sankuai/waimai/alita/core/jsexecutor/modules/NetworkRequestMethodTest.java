package com.sankuai.waimai.alita.core.jsexecutor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sankuai.youxuan.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Alita's network module as its JS engine calls it: a form POST, answered as {code, msg, data}. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestMethodTest {

    private ApiServer api;
    private final BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);
    private final JsCallback callback = (callbackId, payload) -> answers.add(callbackId + " " + payload);

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null).start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    private static String request(String url) {
        return "{\"baseUrl\":\"https://alita.example/\",\"url\":\"" + url + "\",\"params\":{\"scene\":\"cart\"}}";
    }

    @Test
    public void postsTheFormAndCallsBackWithTheAnswer() throws Exception {
        api.answers.put("/alita/predict", "{\"code\":0,\"msg\":\"ok\",\"data\":\"42\"}");
        new NetworkRequestMethod().handleRequest("task-1", request("alita/predict"), "cb-1", callback);

        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertEquals("cb-1", answer.substring(0, answer.indexOf(' ')));
        JSONObject json = new JSONObject(answer.substring(answer.indexOf(' ') + 1));
        assertEquals(0, json.getInt("code"));
        assertEquals("ok", json.getString("msg"));
        assertEquals("42", json.getString("data"));
        RecordedRequest recorded = api.server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("scene=cart", recorded.getBody().readUtf8());
    }

    @Test
    public void failedRequestCallsBackWithAnError() throws Exception {
        api.codes.put("/alita/broken", 500);
        new NetworkRequestMethod().handleRequest("task-2", request("alita/broken"), "cb-2", callback);

        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertEquals(-1, new JSONObject(answer.substring(answer.indexOf(' ') + 1)).getInt("code"));
    }
}
