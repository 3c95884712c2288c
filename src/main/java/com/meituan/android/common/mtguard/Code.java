/*
 * Holds the integer command codes, negative error codes and message strings shared across the
 * guard SDK. Command codes are grouped by step in hundreds: 1xx for encryption and SDK init, 2xx
 * for signing, 3xx for detection, 4xx for storage and 5xx for additional data, while the error
 * codes are all negative.
 */
package com.meituan.android.common.mtguard;

public final class Code {
    // 默认没有code.
    public static final int UNKNOWN = -1;

    /**
     * 签名步骤
     */
    public static final int CMD_CODE_SIGNATURE_MAKE_HEADER = 203;

    public static final int EXCEPTION_SIG_GEN_UNKONW = -1001;
    public static final int EXCEPTION_NOT_INIT_ERROR = -2001;
    public static final int EXCEPTION_SIG_DATA_EMPTY = -2003;
    public static final String MSG_SDK_NO_INIT = "";

    /**
     * 加密步骤
     */
    public static final int CMD_CODE_ENCRYPTION_ENC = 101;
    public static final int CMD_CODE_ENCRYPTION_DEC = 102;

    /**
     * 环境检测
     */
    public static final int CMD_CODE_DETECTION_ENV = 301;

    /**
     * 存储步骤
     */
    public static final int CMD_CODE_STORE_SAVE = 401;
    public static final int CMD_CODE_STORE_LOAD = 402;

    /**
     * MTGAdapterImpl.initNative passes this to the native bridge and reads an errno from the first
     * element of the reply.
     */
    public static final int CMD_CODE_INIT_SDK = 111;

    public static final int CMD_CODE_ADDITIONAL_DATA = 501;

    /**
     * MTGAdapterImpl.getXid reports this through DFPIdCallBack.onFailed, together with
     * MSG_REQUEST_ERROR, when building or starting the xid request throws.
     */
    public static final int EXCEPTION_REQUEST_ERROE = -3001;
    public static final int EXCEPTION_RESPONSE_ERROE = -3002;

    public static final String MSG_GET_XID_FROM_CACHE = "get xid from cache";
    public static final String MSG_GET_XID_FROM_SERVER = "get xid from server";
    public static final String MSG_REQUEST_ERROR = "request error";
    public static final String MSG_RESPONSE_ERROR = "response error";
}
