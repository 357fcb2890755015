/*
 * Checked exception carrying an insufficient stock message from the caller.
 */
package com.pririno.util.exception;

/** 库存不足
 */
public class NoStorageException extends Exception {

    public NoStorageException(String message) {
        super(message);
    }
}
