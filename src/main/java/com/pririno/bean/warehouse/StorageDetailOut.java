/*
 * Links a storage detail to a storageDetailInID with a quantity, an order audit detail ID, a
 * deleted flag and audit fields.
 */
package com.pririno.bean.warehouse;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class StorageDetailOut {

    private BigDecimal quantity;

    private Integer orderAuditDetailID;

    private Boolean deleted;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private Integer storageDetailID;

    private Integer storageDetailInID;

    /**
     * Declared explicitly because adding the seven-argument constructor removes Java's default
     * one.
     */
    public StorageDetailOut() {
    }

    /**
     * The parameter order differs from the field order, and both leading IDs are Integer, so
     * swapping them still compiles. The quantity and orderAuditDetailID fields stay null until
     * their setters are called.
     */
    public StorageDetailOut(Integer storageDetailID, Integer storageDetailInID, String createdBy, Date createdDate,
            String modifyBy, Date modifyDate, Boolean deleted) {
        this.storageDetailID = storageDetailID;
        this.storageDetailInID = storageDetailInID;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.modifyBy = modifyBy;
        this.modifyDate = modifyDate;
        this.deleted = deleted;
    }
}
