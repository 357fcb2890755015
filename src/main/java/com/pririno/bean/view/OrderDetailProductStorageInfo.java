/*
 * Pairs a storage detail ID and an inventory ID with an available quantity.
 */
package com.pririno.bean.view;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderDetailProductStorageInfo {

    private Integer storageDetailID;

    private Integer inventoryID;

    private BigDecimal quantityAvailable;
}
