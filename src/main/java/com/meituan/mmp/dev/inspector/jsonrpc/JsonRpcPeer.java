package com.meituan.mmp.dev.inspector.jsonrpc;

import com.meituan.mmp.dev.json.ObjectMapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

/** A remote debugger connected to the DevTools server: the messages sent to it go to {@code remote}. */
public class JsonRpcPeer {
    public final ObjectMapper objectMapper = new ObjectMapper();
    private final Consumer<JSONObject> remote;

    public JsonRpcPeer(Consumer<JSONObject> remote) {
        this.remote = remote;
    }

    /** Sends the notification {@code method} with {@code params}. */
    public void invokeMethod(String method, Object params) {
        try {
            remote.accept(new JSONObject().put("method", method).put("params", objectMapper.convertValue(params, JSONObject.class)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void send(JSONObject message) {
        remote.accept(message);
    }
}
