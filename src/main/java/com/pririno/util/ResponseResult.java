/*
 * A code and message pair; the all-args constructor takes code, then message.
 */
package com.pririno.util;

import lombok.AllArgsConstructor;
import lombok.Data;

/** 处理结果：code为"200"（成功）或"500"（失败），message为说明或数据
 */
@Data
@AllArgsConstructor
public class ResponseResult {

    private String code;

    private Object message;
}
