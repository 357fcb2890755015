/*
 * Rounds a double half-up through BigDecimal.
 */
package com.pririno.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** 精确的小数运算
 */
public class DecimalCalculate {

    /** 四舍五入到scale位小数 */
    public static double round(double value, int scale) {
        // valueOf uses the double's decimal string, so 2.675 at scale 2 gives 2.68, and -2.5 at
        // scale 0 gives -3.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
