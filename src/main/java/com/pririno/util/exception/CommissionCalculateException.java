/*
 * Checked exception carrying a commission calculation error message from the caller.
 */
package com.pririno.util.exception;

/** 佣金计算错误
 */
public class CommissionCalculateException extends Exception {

    public CommissionCalculateException(String message) {
        super(message);
    }
}
