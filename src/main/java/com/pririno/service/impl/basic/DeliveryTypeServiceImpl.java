/*
 * Manages delivery types: paged and spinner listings, lookups by name or code, and insert, update
 * and delete through DaoSupport. Names must be unique: inserting an existing name, or renaming to
 * a name held by another delivery type, returns -1. New rows get a unique code with prefix "DT"
 * from RandomCode, which is given getDeliveryTypeIDByCode as its lookup. Deletion passes only the
 * ID and modifyBy, in a map, to a dedicated delete statement.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.DeliveryType;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.DeliveryTypeService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 配送方式接口实现类
 * 
 *
 */
@Service
public class DeliveryTypeServiceImpl implements DeliveryTypeService {

    @Resource
    private DaoSupport dao;

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getDeliveryTypeListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("DeliveryTypeMapper.getDeliveryTypeListPage", p);
    }

    @Override
    public int getDeliveryTypeIDByName(String deliveryTypeName) throws Exception {

        // Commons Lang StringUtils treats both null and "" as empty; these, and a name with no
        // match, give -1.
        if (StringUtils.isEmpty(deliveryTypeName)) {
            return -1;
        }
        Integer deliveryTypeID = (Integer) dao
                .findForObject("DeliveryTypeMapper.getDeliveryTypeIDByDeliveryTypeNameInAll",
                        deliveryTypeName);
        if (deliveryTypeID == null) {
            return -1;
        }
        return deliveryTypeID;
    }

    @Override
    public int getDeliveryTypeIDByCode(String deliveryTypeCode) throws Exception {
        if (StringUtils.isEmpty(deliveryTypeCode)) {
            return -1;
        }
        Integer deliveryTypeID = (Integer) dao
                .findForObject("DeliveryTypeMapper.getDeliveryTypeIDByDeliveryTypeCodeInAll",
                        deliveryTypeCode);
        if (deliveryTypeID == null) {
            return -1;
        }
        return deliveryTypeID;
    }

    @Override
    @DBLog(description = "新增配送方式")
    public int insertDeliveryType(DeliveryType deliveryType) throws Exception {
        String deliveryTypeName = deliveryType.getDeliveryTypeName();
        // The int result is boxed into an Integer and compared against zero; any positive ID means
        // the name is taken.
        Integer deliveryTypeID = getDeliveryTypeIDByName(deliveryTypeName);
        if (deliveryTypeID > 0) {
            return -1;
        }

        // 生成唯一配送方式编号
        String deliveryTypeCode = RandomCode.generateNoRepeatCode("DT", this::getDeliveryTypeIDByCode);
        // The code is set before the save so that the insert statement stores it.
        deliveryType.setDeliveryTypeCode(deliveryTypeCode);

        dao.save("DeliveryTypeMapper.insertDeliveryType", deliveryType);
        // The ID is read back from the bean after the save; null becomes -1.
        Integer id = deliveryType.getDeliveryTypeID();
        if (id == null) {
            return -1;
        }
        return id;
    }

    @Override
    @DBLog(description = "修改配送方式")
    public int updateDeliveryType(DeliveryType deliveryType) throws Exception {

        int id = getDeliveryTypeIDByName(deliveryType.getDeliveryTypeName());
        // Keeping the current name passes, because the match is the row itself: type 3 keeping its
        // own name continues, while a name held by type 5 returns -1.
        if (id > 0 && id != deliveryType.getDeliveryTypeID()) {
            return -1;
        }
        return (Integer) dao.update("DeliveryTypeMapper.updateDeliveryType", deliveryType);
    }

    @Override
    public PageData getDeliveryType(int deliveryTypeID) throws Exception {
        return (PageData) dao.findForObject("DeliveryTypeMapper.getDeliveryTypeInfoByID",
                deliveryTypeID);
    }

    @Override
    @DBLog(description = "删除配送方式")
    public int deleteDeliveryType(int deliveryTypeID, String modifyBy) throws Exception {
        // The keys deliveryTypeID and modifyBy are the names the delete statement reads from the
        // map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("deliveryTypeID", deliveryTypeID);
        map.put("modifyBy", modifyBy);
        return (Integer) dao.update("DeliveryTypeMapper.deleteDeliveryTypeByID", map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getDeliveryTypeListForSpinner() throws Exception {
        // Takes no filter; the rows come back as PageData maps straight from the mapper.
        return (List<PageData>) dao.findForList("DeliveryTypeMapper.getDeliveryTypeListForSpinner",
                null);
    }

}
