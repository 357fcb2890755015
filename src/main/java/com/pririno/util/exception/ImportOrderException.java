/*
 * Checked exception carrying an order import error message from the caller.
 */
package com.pririno.util.exception;

/** 订单导入错误
 */
public class ImportOrderException extends Exception {

    public ImportOrderException(String message) {
        super(message);
    }
}
