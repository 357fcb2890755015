/*
 * Builds codes from a prefix and random decimal digits, redrawing until a lookup reports the code
 * unused.
 */
package com.pririno.util;

import java.util.concurrent.ThreadLocalRandom;

/** 编号生成
 */
public class RandomCode {

    /** 按编号查ID，不存在时返回小于等于0的值 */
    public interface CodeLookup {
        /**
         * A result above zero means the code is taken.
         */
        int find(String code) throws Exception;
    }

    /** 前缀加length位随机数字 */
    public static String generateCode(String prefix, int length) {
        StringBuilder code = new StringBuilder(prefix);
        for (int i = 0; i < length; i++) {
            // Digits run from 0 to 9, so leading zeros occur; length 0 returns the prefix alone.
            code.append(ThreadLocalRandom.current().nextInt(10));
        }
        return code.toString();
    }

    /** 生成look-up中尚不存在的编号：前缀加8位随机数字 */
    public static String generateNoRepeatCode(String prefix, CodeLookup lookup) throws Exception {
        String code;
        do {
            // There is no attempt limit; the loop ends only when find returns zero or less.
            code = generateCode(prefix, 8);
        } while (lookup.find(code) > 0);
        return code;
    }
}
