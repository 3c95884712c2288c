/*
 * Checked exception that carries the name of a model file along with the message; the message-only
 * constructor sets that name to "UNKNOWN", which getModelFileName then returns.
 */
package com.sankuai.waimai.alita.core.mlmodel.predictor.exception;

/**
 * 模型文件无效
 */
public class ModelFileNotValidException extends Exception {
    private static final String UNKNOWN_NAME = "UNKNOWN";

    private String mName;

    public ModelFileNotValidException(String message) {
        this(UNKNOWN_NAME, message);
    }

    public ModelFileNotValidException(String name, String message) {
        super(message);
        this.mName = name;
    }

    /**
     * 获取出现异常的模型文件名称
     * @return  模型文件名称
     */
    public String getModelFileName() {
        return mName;
    }
}
