/*
 * Checked exception carrying an invoice creation error message from the caller.
 */
package com.pririno.util.exception;

/** 生成账单错误
 */
public class InvoiceCreateException extends Exception {

    public InvoiceCreateException(String message) {
        super(message);
    }
}
