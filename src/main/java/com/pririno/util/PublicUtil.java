/*
 * Compares ID lists as multisets and rounds money to two decimals.
 */
package com.pririno.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 公共工具
 */
public class PublicUtil {

    /** 两个ID列表是否含有相同的元素（与顺序无关） */
    public static boolean compare(List<Integer> a, List<Integer> b) {
        if (a.size() != b.size()) {
            return false;
        }
        // Sorts copies so the callers' lists keep their order; duplicates count, so [1,1,2] and
        // [1,2,2] differ.
        List<Integer> sortedA = new ArrayList<>(a);
        List<Integer> sortedB = new ArrayList<>(b);
        Collections.sort(sortedA);
        Collections.sort(sortedB);
        return sortedA.equals(sortedB);
    }

    /** 金额四舍五入到两位小数 */
    public static BigDecimal roundHalfUp(BigDecimal amount) {
        // HALF_UP: 1.005 becomes 1.01, and 1.004 becomes 1.00.
        return amount.setScale(2, RoundingMode.HALF_UP);
    }
}
