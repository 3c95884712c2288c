package com.meituan.mmp.dev.common;

import com.meituan.mmp.dev.inspector.jsonrpc.protocol.JsonRpcError;

/** Gives an error without a message the protocol's message for its code. */
public class RpcErrorTranslator {
    public static JsonRpcError translate(JsonRpcError error) {
        if (error.message != null && !error.message.isEmpty()) {
            return error;
        }
        switch (error.code) {
            case JsonRpcError.METHOD_NOT_FOUND:
                return new JsonRpcError(error.code, "Method not found");
            case JsonRpcError.INVALID_PARAMS:
                return new JsonRpcError(error.code, "Invalid params");
            default:
                return new JsonRpcError(error.code, "Internal error");
        }
    }
}
