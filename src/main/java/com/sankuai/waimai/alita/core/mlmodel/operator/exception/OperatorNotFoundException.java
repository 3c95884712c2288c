/*
 * A missing-operator exception whose one-argument form gets its parent's placeholder name.
 */
package com.sankuai.waimai.alita.core.mlmodel.operator.exception;

public class OperatorNotFoundException extends OperatorException {

    public OperatorNotFoundException(String message) {
        super(message);
    }

    public OperatorNotFoundException(String name, String message) {
        super(name, message);
    }
}
