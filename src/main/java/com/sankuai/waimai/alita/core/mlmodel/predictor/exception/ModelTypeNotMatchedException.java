/*
 * Checked exception that records the expected and the actual model type names along with a
 * message; its single constructor takes all three, so either name is whatever the caller passes,
 * including null.
 */
package com.sankuai.waimai.alita.core.mlmodel.predictor.exception;

/**
 * model type not match model file
 */
public class ModelTypeNotMatchedException extends Exception {
    private static final String UNKNOWN_NAME = "UNKNOWN";

    private String mExpectName;
    private String mFactName;

    public ModelTypeNotMatchedException(String expectName, String factName, String message) {
        super(message);
        this.mExpectName = expectName;
        this.mFactName = factName;
    }

    public String getExpectName() {
        return mExpectName;
    }

    public String getFactName() {
        return mFactName;
    }
}
