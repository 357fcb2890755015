/*
 * Lombok @Data bean holding a log entry's id, description, method string and creation date.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

/** 系统日志
 */
@Data
public class SystemLog {

    private Integer systemLogID;

    private String description;

    private String method;

    private Date createdDate;
}
