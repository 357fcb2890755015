package com.pririno.bean.basic;

import lombok.Data;

@Data
public class SystemRole {

    private Integer systemRoleID;
}
