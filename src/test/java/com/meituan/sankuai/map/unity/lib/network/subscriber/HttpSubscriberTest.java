package com.meituan.sankuai.map.unity.lib.network.subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.OnOffConfig;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.ApiHttpManager;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.sankuai.youxuan.ApiServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map channel's network layer: requests go to this machine's server, errors reach the callback mapped. */
@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {

    private final ApiServer api = new ApiServer(null) {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (request.getPath().startsWith("/mapchannel/config") && answers.isEmpty()) {
                return new MockResponse().setResponseCode(503).setBody("{\"error\":\"busy\"}");
            }
            return super.dispatch(request);
        }
    };

    static class Recorder implements ResponseCallback<APIResponse<OnOffConfig>>, LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        APIResponse<OnOffConfig> result;
        int errorCode;
        String errorMsg;
        boolean done;

        @Override
        public void onSuccess(APIResponse<OnOffConfig> result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onError(int code, String msg) {
            errorCode = code;
            errorMsg = msg;
            done = true;
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }

        Recorder request() throws InterruptedException {
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
            ApiHttpManager.getInstance().getTotalSwitch(new HttpSubscriber<>(this, lifecycle));
            for (long end = System.currentTimeMillis() + 5000; !done && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    @Test
    public void httpErrorIsMappedToTheBodysMessage() throws Exception {
        Recorder recorder = new Recorder().request();
        assertEquals(-1001, recorder.errorCode);
        assertEquals("busy", recorder.errorMsg);
    }

    @Test
    public void serviceStatusOtherThan200IsAnError() throws Exception {
        api.answers.put("/mapchannel/config", "{\"status\":406,\"msg\":\"bad key\"}");
        Recorder recorder = new Recorder().request();
        assertEquals(406, recorder.errorCode);
        assertTrue(recorder.errorMsg.contains("406"));
        RecordedRequest request = api.server.takeRequest();
        assertEquals("Android", request.getRequestUrl().queryParameter("os"));
    }

    @Test
    public void destroyedPageGetsNoAnswer() throws Exception {
        api.answers.put("/mapchannel/config", "{\"status\":200,\"result\":{}}");
        Recorder recorder = new Recorder();
        recorder.lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        HttpSubscriber<APIResponse<OnOffConfig>> subscriber = new HttpSubscriber<>(recorder, recorder.lifecycle);
        recorder.lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        ApiHttpManager.getInstance().getTotalSwitch(subscriber);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(subscriber.isUnsubscribed());
        assertEquals(null, recorder.result);
    }
}
