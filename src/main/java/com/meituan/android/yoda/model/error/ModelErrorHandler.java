package com.meituan.android.yoda.model.error;

import android.util.Log;

/**
 * Reports an answer that a page could not read.
 */
public final class ModelErrorHandler {

    private static final ModelErrorHandler INSTANCE = new ModelErrorHandler();

    public static ModelErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handle(String what, Object page, String answer) {
        Log.w("Yoda", what + " (" + page.getClass().getSimpleName() + "): " + answer);
    }
}
