/*
 * Checked exception for a failed product copy, always with the same message.
 */
package com.pririno.util.exception;

/** 复制商品错误
 */
public class ProductCopyException extends Exception {

    public ProductCopyException() {
        super("复制商品错误");
    }
}
