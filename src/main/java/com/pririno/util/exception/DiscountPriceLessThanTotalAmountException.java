/*
 * Checked exception with a fixed message: the package product total is at most the discount
 * amount.
 */
package com.pririno.util.exception;

/** 套餐商品总价小于等于优惠金额
 */
public class DiscountPriceLessThanTotalAmountException extends Exception {

    public DiscountPriceLessThanTotalAmountException() {
        super("套餐商品总价小于等于优惠金额");
    }
}
