/*
 * Holds the two support type codes as int constants; the class has no instance fields.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class OrderSaleSupportType {



    /** 仅退款 */
    public static final int RETURN_MONEY = 1;

    /** 退货退款 */
    public static final int RETURN_GOODS = 2;
}
