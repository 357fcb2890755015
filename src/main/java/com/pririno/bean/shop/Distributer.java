package com.pririno.bean.shop;

import lombok.Data;

@Data
public class Distributer {

    private Boolean opened;

    private Boolean audited;
}
