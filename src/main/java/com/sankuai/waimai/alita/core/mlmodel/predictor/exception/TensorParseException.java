/*
 * Checked exception for tensor parsing failures that stores a model file or tensor name; when it
 * is built with only a message, getName returns "EMPTY" rather than "UNKNOWN".
 */
package com.sankuai.waimai.alita.core.mlmodel.predictor.exception;

/**
 * 张量解析异常
 */
public class TensorParseException extends Exception {
    private static final String EMPTY_NAME = "EMPTY";

    private String mName;

    public TensorParseException(String message) {
        this(EMPTY_NAME, message);
    }

    public TensorParseException(String name, String message) {
        super(message);
        this.mName = name;
    }

    /**
     * 获取出现解析异常的模型文件名称或张量名称
     * @return  模型文件名称或张量名称
     */
    public String getName() {
        return mName;
    }
}
