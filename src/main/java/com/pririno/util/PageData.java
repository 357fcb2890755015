/*
 * A HashMap keyed by column or parameter name, with typed getters that return null for missing or
 * null values.
 */
package com.pririno.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/** 查询参数与结果：列名为键
 */
public class PageData extends HashMap<Object, Object> {

    /** 字符串形式的值，空值返回null */
    public String getString(Object key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    /** 整数形式的值（数据库返回的Long、BigDecimal、字符串等） */
    public Integer getInteger(Object key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            // intValue truncates, so BigDecimal 3.7 gives 3, and a Long outside the int range
            // wraps.
            return ((Number) value).intValue();
        }
        // Other values are parsed from their trimmed text, so " 42 " gives 42; non-numeric text
        // throws NumberFormatException.
        return Integer.valueOf(value.toString().trim());
    }

    /** 日期值的字符串形式：yyyy-MM-dd */
    public String getStringDate(Object key) {
        Object value = get(key);
        // java.sql.Timestamp is a Date subclass, so timestamp columns are formatted here too.
        if (value instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd").format((Date) value);
        }
        return value == null ? null : value.toString();
    }
}
