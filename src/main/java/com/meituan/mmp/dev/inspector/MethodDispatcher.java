package com.meituan.mmp.dev.inspector;

import com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcException;
import com.meituan.mmp.dev.inspector.jsonrpc.JsonRpcPeer;
import com.meituan.mmp.dev.inspector.jsonrpc.protocol.JsonRpcError;
import com.meituan.mmp.dev.inspector.protocol.ChromeDevtoolsDomain;
import com.meituan.mmp.dev.inspector.protocol.ChromeDevtoolsMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers a debugger's JSON-RPC request {@code {"id", "method": "<Domain>.<method>", "params"}} with the
 * {@link ChromeDevtoolsMethod} of that name of the domain (its class's name): {@code {"id", "result"}}, or
 * {@code {"id", "error": {"code", "message"}}}.
 */
public class MethodDispatcher {
    private final Map<String, ChromeDevtoolsDomain> domains = new HashMap<>();

    public MethodDispatcher(ChromeDevtoolsDomain... domains) {
        for (ChromeDevtoolsDomain domain : domains) {
            this.domains.put(domain.getClass().getSimpleName(), domain);
        }
    }

    public void dispatch(JsonRpcPeer peer, JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject().put("id", request.opt("id"));
        try {
            Object result = invoke(peer, request.getString("method"), request.optJSONObject("params"));
            answer.put("result", result == null ? new JSONObject() : peer.objectMapper.convertValue(result, JSONObject.class));
        } catch (JsonRpcException e) {
            JsonRpcError error = e.getErrorMessage();
            answer.put("error", new JSONObject().put("code", error.code).put("message", error.message));
        }
        peer.send(answer);
    }

    private Object invoke(JsonRpcPeer peer, String name, JSONObject params) throws JsonRpcException {
        String[] parts = name.split("\\.", 2);
        ChromeDevtoolsDomain domain = domains.get(parts[0]);
        if (domain != null && parts.length == 2) {
            for (Method method : domain.getClass().getMethods()) {
                if (method.getName().equals(parts[1]) && method.isAnnotationPresent(ChromeDevtoolsMethod.class)) {
                    try {
                        return method.invoke(domain, peer, params == null ? new JSONObject() : params);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof JsonRpcException) {
                            throw (JsonRpcException) e.getCause();
                        }
                        int code = e.getCause() instanceof JSONException ? JsonRpcError.INVALID_PARAMS : JsonRpcError.INTERNAL_ERROR;
                        throw new JsonRpcException(new JsonRpcError(code, String.valueOf(e.getCause().getMessage())));
                    } catch (IllegalAccessException e) {
                        throw new JsonRpcException(new JsonRpcError(JsonRpcError.INTERNAL_ERROR, e.getMessage()));
                    }
                }
            }
        }
        throw new JsonRpcException(new JsonRpcError(JsonRpcError.METHOD_NOT_FOUND, ""));
    }
}
