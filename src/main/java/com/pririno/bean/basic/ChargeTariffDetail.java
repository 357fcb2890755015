package com.pririno.bean.basic;

import lombok.Data;

@Data
public class ChargeTariffDetail {

    private Integer tariffDetailID;

    private Boolean deleted;
}
