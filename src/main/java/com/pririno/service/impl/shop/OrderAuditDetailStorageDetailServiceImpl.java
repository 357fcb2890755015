/*
 * Stores the links between sub-order detail rows and stock detail entries. It supports a single
 * insert that returns the generated id, and a batch insert that returns a count. It also removes
 * links by audit id, using the same parameter keys as the detail-row removal.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.OrderAuditDetailStorageDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderAuditDetailStorageDetailService;
import com.pririno.util.DBLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 订单子订单详细与库存明细关联表服务层实现
 */
@Service
public class OrderAuditDetailStorageDetailServiceImpl implements OrderAuditDetailStorageDetailService {

    @Resource
    private DaoSupport dao;

    /**
     * 新建子订单详细库存关联入库单
     * @param orderAuditDetailStorageDetail 子订单详细库存关联入库单明细model
     * @return 新建关联记录id
     * @throws Exception 异常
     */
    @Override
    @DBLog(description = "新建子订单详细库存关联入库单")
    public int insertSelective(OrderAuditDetailStorageDetail orderAuditDetailStorageDetail) throws Exception {
        // Null input returns -1 without touching the database, so -1 covers both null input and an
        // unfilled id.
        if (orderAuditDetailStorageDetail == null) {
            return -1;
        } else {
            // The mapper is expected to write the generated key back into the bean, which is read
            // on the next line.
            dao.save("OrderAuditDetailStorageDetailMapper.insertSelective", orderAuditDetailStorageDetail);
            Integer id = orderAuditDetailStorageDetail.getOrderAuditDetailStorageDetailID();
            if (id == null) {
                return -1;
            } else {
                return id;
            }
        }
    }

    /**
     * 批量新建子订单详细库存关联入库单
     * @param list 子订单详细库存关联入库单明细model的list
     * @return 新建条数
     * @throws Exception 异常
     */
    @Override
    @DBLog(description = "批量新建子订单详细库存关联入库单")
    public int batchInsertOrderAuditDetailStorageDetail(List<OrderAuditDetailStorageDetail> list) throws Exception {
        // The batch result is unboxed straight to int. Unlike the audit-detail batch insert, a
        // null here throws rather than mapping to -1.
        return (int) dao.batchSave("OrderAuditDetailStorageDetailMapper.batchInsertOrderAuditDetailStorageDetail", list);
    }

    @Override
    public int deleteOrderAuditDetailStorageDetailByAuditID(int auditID, String modifyBy, Date modifyDate) throws Exception {
        // The keys auditID, modifyBy and modifyDate match the detail-row removal in
        // OrderAuditDetailServiceImpl, so both deletes can be called with the same arguments.
        HashMap<String, Object> param = new HashMap<>();
        param.put("auditID", auditID);
        param.put("modifyBy", modifyBy);
        param.put("modifyDate", modifyDate);
        return (int)dao.update("OrderAuditDetailStorageDetailMapper.deleteOrderAuditDetailStorageDetailByAuditID", param);
    }
}
