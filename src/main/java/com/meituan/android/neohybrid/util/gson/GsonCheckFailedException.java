/*
 * Unchecked exception that carries a map describing failed JSON checks. getFormatData returns the
 * map as given, and getCatString turns it into text, giving an empty string when the map is null.
 */
package com.meituan.android.neohybrid.util.gson;

import java.util.Map;

/**
 * Description :json校验不合法异常
 */
public class GsonCheckFailedException extends RuntimeException {

    private Map<String, Object> errorMsg;

    private static final long serialVersionUID = -6873711074762355327L;

    /**
     * 构造函数
     *
     * @param errorMsg    异常信息
     */
    public GsonCheckFailedException(Map<String, Object> errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * 获取格式化数据
     *
     * @return 异常信息
     */
    public Map<String, Object> getFormatData() {
        return this.errorMsg;
    }

    /**
     * 异常信息的字符串形式
     *
     * @return 异常信息字符串，无信息时为空串
     */
    public String getCatString() {
        return errorMsg == null ? "" : errorMsg.toString();
    }

}
