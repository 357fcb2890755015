/*
 * Lombok @Data bean recording an action name with its id and creation date.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class SystemAction {

    private Date createdDate;

    private Integer systemActionID;

    private String actionName;
}
