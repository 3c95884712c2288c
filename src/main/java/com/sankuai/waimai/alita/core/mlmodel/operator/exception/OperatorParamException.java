/*
 * A parameter exception that always carries the placeholder name.
 */
package com.sankuai.waimai.alita.core.mlmodel.operator.exception;

public class OperatorParamException extends OperatorException {
    public OperatorParamException(String message) {
        super(message);
    }
}
