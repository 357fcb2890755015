/*
 * Checked exception carrying a clearance error message from the caller.
 */
package com.pririno.util.exception;

/** 清账错误
 */
public class ClearanceException extends Exception {

    public ClearanceException(String message) {
        super(message);
    }
}
