package com.meituan.mmp.dev.inspector.jsonrpc;

/** The result of a DevTools method, sent back as the answer's "result". */
public interface JsonRpcResult {
}
