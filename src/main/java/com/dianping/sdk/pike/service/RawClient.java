package com.dianping.sdk.pike.service;

import com.dianping.sdk.pike.JoinCallback;
import com.dianping.sdk.pike.PikeCoreConfig;
import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.packet.JoinPacket;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dianping.com.nvlinker.NVLinker;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Pike's long connection: one WebSocket to the Pike server carrying JSON frames. The client says hello with
 * the union and city id, then sends {@code join} and {@code alias}; the server answers {@code joined},
 * {@code alias}, and sends {@code message} and {@code left}.
 */
public class RawClient extends WebSocketListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** What the server sends to a room. */
    public interface MessageListener {
        void onMessage(String aggId, String data);
    }

    private final OkHttpClient mClient = new OkHttpClient();
    private final Map<String, JoinCallback> mCallbacks = new ConcurrentHashMap<>();
    private final MessageListener mListener;
    private WebSocket mSocket;

    public RawClient(MessageListener listener) {
        mListener = listener;
    }

    private synchronized WebSocket socket() throws Exception {
        if (mSocket == null) {
            String url = PikeCoreConfig.getServerUrl();
            if (url == null) {
                throw new IllegalStateException("no Pike server set");
            }
            mSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), this);
            mSocket.send(new JSONObject().put("cmd", "hello").put("unionId", NVLinker.getUnionID())
                    .put("cityId", NVLinker.getCityID()).toString());
        }
        return mSocket;
    }

    private void send(String key, JoinCallback callback, JSONObject frame) {
        if (callback != null) {
            mCallbacks.put(key, callback);
        }
        try {
            socket().send(frame.toString());
        } catch (Exception e) {
            PikeLogger.log("RawClient", "send failed: " + e);
            CallbackNotifier.getInstance().notifyLeft(mCallbacks.remove(key), String.valueOf(e.getMessage()));
        }
    }

    public void join(JoinPacket packet, JoinCallback callback) {
        try {
            send("join:" + packet.aggId, callback, new JSONObject().put("cmd", "join").put("bzId", packet.bzId)
                    .put("aggId", packet.aggId).put("type", packet.type));
        } catch (Exception ignored) {
        }
    }

    public void alias(String bzId, String alias, boolean add, JoinCallback callback) {
        try {
            send("alias:" + alias, callback, new JSONObject().put("cmd", "alias").put("bzId", bzId)
                    .put("alias", alias).put("add", add));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        try {
            JSONObject frame = new JSONObject(text);
            String cmd = frame.optString("cmd");
            String aggId = frame.optString("aggId");
            int code = frame.optInt("code");
            String msg = frame.optString("msg");
            CallbackNotifier notifier = CallbackNotifier.getInstance();
            if ("joined".equals(cmd)) {
                JoinCallback callback = mCallbacks.get("join:" + aggId);
                if (code == 0) {
                    notifier.notifyJoined(callback, code, msg);
                } else {
                    mCallbacks.remove("join:" + aggId);
                    notifier.notifyLeft(callback, msg);
                }
            } else if ("left".equals(cmd)) {
                notifier.notifyLeft(mCallbacks.remove("join:" + aggId), msg);
            } else if ("alias".equals(cmd)) {
                notifier.notifyJoined(mCallbacks.remove("alias:" + frame.optString("alias")), code, msg);
            } else if ("message".equals(cmd) && mListener != null) {
                mListener.onMessage(aggId, frame.optString("data"));
            }
        } catch (Exception e) {
            PikeLogger.log("RawClient", "bad frame: " + text);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        synchronized (this) {
            mSocket = null;
        }
        List<JoinCallback> callbacks = new ArrayList<>(mCallbacks.values());
        mCallbacks.clear();
        for (JoinCallback callback : callbacks) {
            CallbackNotifier.getInstance().notifyLeft(callback, "connection lost: " + t.getMessage());
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        synchronized (this) {
            mSocket = null;
        }
        webSocket.close(1000, null);
        List<JoinCallback> callbacks = new ArrayList<>(mCallbacks.values());
        mCallbacks.clear();
        for (JoinCallback callback : callbacks) {
            CallbackNotifier.getInstance().notifyLeft(callback, "connection closed: " + reason);
        }
    }
}
