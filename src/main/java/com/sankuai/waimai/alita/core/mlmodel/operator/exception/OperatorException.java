/*
 * A checked exception for operator failures that carries an operator name beside its message,
 * using a placeholder name when none is given.
 */
package com.sankuai.waimai.alita.core.mlmodel.operator.exception;

public class OperatorException extends Exception {
    private static final String EMPTY_NAME = "EMPTY";
    private String mName;

    public OperatorException(String message) {
        this(EMPTY_NAME, message);
    }

    public OperatorException(String name, String message) {
        super(message);
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
