/*
 * Manages the link rows between delivery types and stores through DaoSupport mapper statements.
 * Insert and update both first ask getDeliveryTypeStoreIDAndStoreIDAndDeliveryTypeID whether the
 * pair of delivery type and store is already taken. That check looks the pair up with
 * getDeliveryTypeStoreByStoreIDAndDeliveryTypeID, and a taken pair makes insert or update return
 * -1 without writing. changeAuthorize flips the authorized flag and reuses the update statement.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.DeliveryTypeStore;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.DeliveryTypeStoreService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DeliveryTypeStoreImpl implements DeliveryTypeStoreService {
    @Resource
    private DaoSupport dao;
    /**
     * 新增配送方式店铺关联
     *
     * @param deliveryTypeStore
     * @return
     */
    @Override
    public int insertDeliveryTypeStore(DeliveryTypeStore deliveryTypeStore) throws Exception {
        // The bean's own ID is passed along so the check can tell a new row (null ID) from an
        // edit, and any existing row for the pair blocks an insert.
        if (!getDeliveryTypeStoreIDAndStoreIDAndDeliveryTypeID(deliveryTypeStore.getDeliveryTypeStoreID(),deliveryTypeStore.getDeliveryTypeID(), deliveryTypeStore.getStoreID())) {
            return -1;
        }
        dao.save("DeliveryTypeStoreMapper.insertDeliveryTypeStore", deliveryTypeStore);
        // The new ID is read from the bean after save. If it is still null the insert reports -1,
        // so callers get -1 both for a taken pair and for a missing ID.
        Integer id = deliveryTypeStore.getDeliveryTypeStoreID();
        if(id==null){
            return -1;
        }else {
            return id;
        }
    }
    /**
     * 判断店铺与配送方式的关联是否重复
     *
     * @param deliveryTypeID
     * @param storeID
     * @param deliveryTypeStoreID
     * @return
     */
    @Override
    public boolean getDeliveryTypeStoreIDAndStoreIDAndDeliveryTypeID(Integer deliveryTypeStoreID, Integer deliveryTypeID, Integer storeID) throws Exception {
        // Returns true when the pair is free for this row. Example: the pair (type 2, store 5) is
        // held by row 7. With a null ID (insert) the result is false, with ID 7 it is true because
        // the row is editing itself, and with ID 9 it is false. When no row holds the pair the
        // result is true.
        PageData pd = getDeliveryTypeStoreByStoreIDAndDeliveryTypeID(deliveryTypeID, storeID);
        if (pd != null) {
            Integer id = pd.getInteger("delivery_type_store_id");
            if(deliveryTypeStoreID==null){
/**
 * 新增时
 */
                return false;

            }else if(!deliveryTypeStoreID.equals(id)) {
                /**
                 * 编辑时
                 */
                return false;
            }
        }
        return true;

    }
    /**
     *根据配送方式id获取配送方式数据
     *
     * @param deliveryTypeID
     * @return
     */
    @Override
    public List<PageData>  getDeliveryTypeStoreByDeliveryTypeID ( Integer deliveryTypeID) throws Exception {
        return (List<PageData>) dao.findForList("DeliveryTypeStoreMapper.getDeliveryTypeStoreByDeliveryTypeID", deliveryTypeID);
    }
    /**
     * 根据配送方式店铺关联ID获取数据
     *
     * @param deliveryTypeStoreID
     * @return
     */
    @Override
    public PageData getDeliveryTypeStore(int deliveryTypeStoreID) throws Exception {
        return (PageData) dao.findForObject("DeliveryTypeStoreMapper.getDeliveryTypeStore", deliveryTypeStoreID);

    }
    /**
     * 编辑配送方式店铺关联
     *
     * @param deliveryTypeStore
     * @return
     */
    @Override
    public int updateDeliveryTypeStore(DeliveryTypeStore deliveryTypeStore) throws Exception {
        if (!getDeliveryTypeStoreIDAndStoreIDAndDeliveryTypeID(deliveryTypeStore.getDeliveryTypeStoreID(),deliveryTypeStore.getDeliveryTypeID(), deliveryTypeStore.getStoreID())) {
            return -1;
        }
        // Returns the update statement's result cast to Integer, or -1 when another row holds the
        // pair.
        return (Integer) dao.update("DeliveryTypeStoreMapper.updateDeliveryTypeStore", deliveryTypeStore);

    }
    /**
     * 改变配送方式店铺关联的授权状态
     *
     * @param deliveryTypeStore
     * @return
     */
    @Override
    public int changeAuthorize(DeliveryTypeStore deliveryTypeStore) throws Exception {
        // The flag is toggled from the bean's current value, so the caller must pass the stored
        // state: true becomes false and false becomes true. The bean is then written with the
        // general update statement, and no duplicate-pair check runs.
        deliveryTypeStore.setAuthorized(!deliveryTypeStore.getAuthorized());
        return (Integer) dao.update("DeliveryTypeStoreMapper.updateDeliveryTypeStore", deliveryTypeStore);

    }
    /**
     * 根据店铺id和配送方式id获取配送方式关联数据
     *
     * @param deliveryTypeID
     * @param storeID
     */
    @Override
    public PageData getDeliveryTypeStoreByStoreIDAndDeliveryTypeID(Integer deliveryTypeID,  Integer storeID ) throws Exception {
        // Both IDs go into one PageData map under the keys storeID and deliveryTypeID. The row
        // found replaces the map, and null comes back when no row matches.
        PageData pd=new PageData();
        pd.put("storeID",storeID);
        pd.put("deliveryTypeID",deliveryTypeID);
        pd = (PageData) dao.findForObject("DeliveryTypeStoreMapper.getDeliveryTypeStoreByStoreIDAndDeliveryTypeID",pd);
        return  pd;
    }

}
