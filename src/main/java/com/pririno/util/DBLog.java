/*
 * Marks a method for system logging; the aspect reads description at runtime, and it is empty when
 * not given.
 */
package com.pririno.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 记录系统日志的操作
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DBLog {

    String description() default "";
}
