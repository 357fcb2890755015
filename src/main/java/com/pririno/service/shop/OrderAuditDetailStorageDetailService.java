/*
 * Declares the records that link audit details to storage batches: single insert, batch insert
 * from a list, and deletion by audit ID.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderAuditDetailStorageDetail;

import java.util.Date;
import java.util.List;

/**
 * Title: OrderAuditDetailStorageDetailService.java
 * Description: 申请明细批次业务逻辑
 */
public interface OrderAuditDetailStorageDetailService {

    int insertSelective(OrderAuditDetailStorageDetail orderAuditDetailStorageDetail) throws Exception;

    int batchInsertOrderAuditDetailStorageDetail(List<OrderAuditDetailStorageDetail> orderAuditDetailStorageDetails) throws Exception;

    /**
     * Takes the same operator and Date arguments as deleteOrderAuditDetailByAuditID in
     * OrderAuditDetailService.
     */
    int deleteOrderAuditDetailStorageDetailByAuditID(int orderAuditID, String operator, Date updateTime) throws Exception;
}
