package com.meituan.mmp.dev.inspector.jsonrpc.protocol;

/** The error of a JSON-RPC answer: its code and message. */
public class JsonRpcError {
    public static final int INVALID_PARAMS = -32602;
    public static final int METHOD_NOT_FOUND = -32601;
    public static final int INTERNAL_ERROR = -32603;

    public final int code;
    public final String message;

    public JsonRpcError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
