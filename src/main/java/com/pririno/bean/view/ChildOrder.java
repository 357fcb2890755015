/*
 * Summarizes an order audit with warehouse name, status name and creation date.
 */
package com.pririno.bean.view;

import java.util.Date;

import lombok.Data;

@Data
public class ChildOrder {

    private Integer orderAuditID;

    private String warehouseName;

    private String statusName;

    private Date createdDate;
}
