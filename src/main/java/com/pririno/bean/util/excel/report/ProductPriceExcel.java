package com.pririno.bean.util.excel.report;

import java.util.Date;

import lombok.Data;

@Data
public class ProductPriceExcel {

    private Date modifyDate;

    private String modifyBy;
}
