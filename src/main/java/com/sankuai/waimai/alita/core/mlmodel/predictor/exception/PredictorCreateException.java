/*
 * Checked exception for a failed predictor creation that stores the predictor type; when it is
 * built with only a message, getPredictorType reports "UNKNOWN".
 */
package com.sankuai.waimai.alita.core.mlmodel.predictor.exception;

/**
 * 预测器创建失败
 */
public class PredictorCreateException extends Exception {
    private static final String UNKNOWN_NAME = "UNKNOWN";

    private String mName;

    public PredictorCreateException(String message) {
        this(UNKNOWN_NAME, message);
    }

    public PredictorCreateException(String name, String message) {
        super(message);
        this.mName = name;
    }

    /**
     * 获取创建失败的预测器的类型
     * @return 预测器类型
     */
    public String getPredictorType() {
        return mName;
    }
}
