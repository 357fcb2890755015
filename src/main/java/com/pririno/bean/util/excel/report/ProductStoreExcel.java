package com.pririno.bean.util.excel.report;

import java.util.Date;

import lombok.Data;

@Data
public class ProductStoreExcel {

    private String SKU;

    private Integer productID;

    private Integer storeID;

    private Date modifyDate;

    private Date createdDate;

    private String modifyBy;

    private String createdBy;
}
