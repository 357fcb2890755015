/*
 * Checked exception carrying a commission rate setting error message.
 */
package com.pririno.util.exception;

/** 佣金比例设置错误
 */
public class CommissionConfigSetException extends Exception {

    public CommissionConfigSetException(String message) {
        super(message);
    }
}
