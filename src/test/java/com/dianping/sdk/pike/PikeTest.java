package com.dianping.sdk.pike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dianping.sdk.pike.agg.PikeAggClient;
import com.meituan.uuid.GetUUID;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Pike's client against a local WebSocket server: join a room and receive, aliases, and no server. */
@RunWith(RobolectricTestRunner.class)
public class PikeTest {
    private final MockWebServer server = new MockWebServer();
    private final List<JSONObject> frames = new CopyOnWriteArrayList<>();
    private final AtomicReference<WebSocket> serverSide = new AtomicReference<>();
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    private final JoinCallback callback = new JoinCallback() {
        @Override
        public void onJoined(int code, String msg) {
            answers.add("joined " + code + " " + msg);
        }

        @Override
        public void onLeft(String msg) {
            answers.add("left");
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                serverSide.set(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject frame = new JSONObject(text);
                    frames.add(frame);
                    if ("join".equals(frame.getString("cmd"))) {
                        webSocket.send(new JSONObject().put("cmd", "joined").put("aggId", frame.getString("aggId"))
                                .put("code", 0).put("msg", "ok").toString());
                    } else if ("alias".equals(frame.getString("cmd"))) {
                        webSocket.send(new JSONObject().put("cmd", "alias").put("alias", frame.getString("alias"))
                                .put("code", 0).put("msg", "alias set").toString());
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }));
        PikeCoreConfig.serverUrl = server.url("/pike").toString().replaceFirst("^http", "ws");
    }

    @After
    public void tearDown() throws Exception {
        PikeCoreConfig.serverUrl = null;
        server.shutdown();
    }

    private void await(int count, List<?> list) throws InterruptedException {
        for (int i = 0; i < 250 && list.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(list.toString(), count, list.size());
    }

    @Test
    public void clientJoinsTheRoomAndReceivesItsMessages() throws Exception {
        PikeAggClient client = new PikeAggClient(app, new PikeConfig("youxuan"));
        List<String> received = new CopyOnWriteArrayList<>();
        client.setMessageListener((aggId, message) -> received.add(aggId + ":" + message));

        client.joinAgg("room-1", callback);
        await(1, answers);
        assertEquals("joined 0 ok", answers.get(0));
        assertEquals(PikeAggClient.JoinState.Joined, client.getJoinState());
        JSONObject hello = frames.get(0);
        assertEquals(GetUUID.getInstance().getUUID(app), hello.getString("unionId"));
        assertEquals("1", hello.getString("cityId"));
        assertEquals("youxuan", frames.get(1).getString("bzId"));

        serverSide.get().send("{\"cmd\":\"message\",\"aggId\":\"room-2\",\"data\":\"elsewhere\"}");
        serverSide.get().send("{\"cmd\":\"message\",\"aggId\":\"room-1\",\"data\":\"hello\"}");
        await(1, received);
        assertEquals("room-1:hello", received.get(0));

        serverSide.get().send("{\"cmd\":\"left\",\"aggId\":\"room-1\",\"msg\":\"closed\"}");
        await(2, answers);
        assertEquals(PikeAggClient.JoinState.Left, client.getJoinState());
        assertEquals("", PikeAggClient.getAggId(client));
    }

    @Test
    public void aliasConfirmedByTheServerIsThenServedFromTheCache() throws Exception {
        PikeBaseClient client = new PikeBaseClient(app, new PikeConfig("youxuan"));
        client.addAlias("buyer-7", callback);
        await(1, answers);
        client.addAlias("buyer-7", callback);
        await(2, answers);
        assertEquals("joined 0 add alias success", answers.get(1));
        int aliasFrames = 0;
        for (JSONObject frame : frames) {
            aliasFrames += "alias".equals(frame.getString("cmd")) ? 1 : 0;
        }
        assertEquals(1, aliasFrames);
    }

    @Test
    public void joinWithoutAServerLeavesTheRoom() throws Exception {
        PikeCoreConfig.serverUrl = null;
        PikeAggClient client = new PikeAggClient(app, new PikeConfig("youxuan"));
        client.joinAgg("room-1", callback);
        await(1, answers);
        assertEquals("left", answers.get(0));
        assertEquals(PikeAggClient.JoinState.Left, client.getJoinState());
        assertTrue(PikeAggClient.getAggId(client).isEmpty());
    }
}
