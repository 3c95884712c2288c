package com.sankuai.meituan.mapsdk.mapcore.utils;

/**
 * 地图SDK异常：错误码与错误信息
 */
public class MTMapException extends Exception {
    public static final int ERROR_CODE_DEFAULT = -1;

    public int errorCode;
    public String errorMsg;

    public MTMapException(String errorMsg) {
        this(ERROR_CODE_DEFAULT, errorMsg);
    }

    public MTMapException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
