/*
 * Lombok @Data bean linking an audit detail id to a storage detail id with a BigDecimal quantity,
 * audit stamps and deleted flag.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class OrderAuditDetailStorageDetail {

    /**
     * The id of the audit detail is named auditDetailID here, while OrderAuditDetail names its own
     * id orderAuditDetailID.
     */
    private Integer auditDetailID;

    private Date createdDate;

    private String createdBy;

    private Date modifyDate;

    private String modifyBy;

    private Boolean deleted;

    private BigDecimal quantity;

    private Integer orderAuditDetailStorageDetailID;

    private Integer storageDetailID;
}
