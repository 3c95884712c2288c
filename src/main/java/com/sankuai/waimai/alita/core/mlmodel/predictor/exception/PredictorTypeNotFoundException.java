/*
 * Checked exception that names a predictor type that could not be found; the message-only
 * constructor delegates with "UNKNOWN", so getName returns that placeholder instead of null.
 */
package com.sankuai.waimai.alita.core.mlmodel.predictor.exception;

/**
 * 预测器类型错误：未定义的预测器类型
 */
public class PredictorTypeNotFoundException extends Exception {
    private static final String UNKNOWN_NAME = "UNKNOWN";

    private String mName;

    public PredictorTypeNotFoundException(String message) {
        this(UNKNOWN_NAME, message);
    }

    public PredictorTypeNotFoundException(String name, String message) {
        super(message);
        this.mName = name;
    }

    /**
     * 获取未找到的预测器类型名称
     * @return  预测器类型名称
     */
    public String getName() {
        return mName;
    }
}
