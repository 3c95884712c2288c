/*
 * Wraps a JSON-RPC error as a checked exception. Its message reads "code: message" from the raw
 * error, while getErrorMessage returns the error after RpcErrorTranslator.translate.
 */
package com.meituan.mmp.dev.inspector.jsonrpc;

import com.meituan.mmp.dev.common.RpcErrorTranslator;
import com.meituan.mmp.dev.inspector.jsonrpc.protocol.JsonRpcError;

public class JsonRpcException extends Exception {
    private final JsonRpcError mErrorMessage;

    public JsonRpcException(JsonRpcError error) {
        super(error.code + ": " + error.message);
        this.mErrorMessage = RpcErrorTranslator.translate(error);
    }

    public JsonRpcError getErrorMessage() {
        return this.mErrorMessage;
    }
}
