/*
 * Manages return and exchange reasons through DaoSupport mapper statements. Reason names are
 * unique: insert and update look the name up first and return -1 when another reason has it.
 * Before saving, an insert also gets a code from RandomCode with prefix SR, with the code lookup
 * passed in. Deletion goes through the same update statement as editing.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.OrderSaleSupportReason;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.OrderSaleSupportReasonService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class OrderSaleSupportReasonServiceImpl implements OrderSaleSupportReasonService {
    @Resource
    private DaoSupport dao;

    /**
     * 分页获取信息
     *
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getOrderSaleSupportReasonListPage(Page p) throws Exception {
        // Passes the Page to the list statement and casts the result to a list of PageData.
        return  (List<PageData>) dao.findForList("OrderSaleSupportReasonMapper.getOrderSaleSupportReasonListPage", p);

    }

    /**
     * 根据原因名称判断是否存在
     *
     * @param orderSaleSupportReasonName
     * @return
     * @throws Exception
     */
    @Override
    public int getOrderSaleSupportReasonIDByName(String orderSaleSupportReasonName) throws Exception {
        // Empty names return -1 without a query, and -1 also means no reason has the name.
        if(StringUtils.isEmpty(orderSaleSupportReasonName)){return -1;}
        Integer id =(Integer) dao.findForObject("OrderSaleSupportReasonMapper.getOrderSaleSupportReasonIDByName",orderSaleSupportReasonName );
        if(id==null){
            return  -1;
        }else  {
            return  id;
        }
    }
    /**
     * 根据原因代码判断是否存在
     *
     * @param orderSaleSupportReasonCode
     * @return
     * @throws Exception
     */
    public int getOrderSaleSupportReasonIDByCode(String orderSaleSupportReasonCode) throws Exception {
        // Returns the ID that holds the code, or -1 for an empty or unused code.
        // insertOrderSaleSupportReason passes this method to RandomCode.
        if(StringUtils.isEmpty(orderSaleSupportReasonCode)){return -1;}
        Integer id =(Integer) dao.findForObject("OrderSaleSupportReasonMapper.getOrderSaleSupportReasonIDByCode",orderSaleSupportReasonCode );
        if(id==null){
            return  -1;
        }else  {
            return  id;
        }
    }

    /**
     * 新增退换货原因
     *
     * @param orderSaleSupportReason
     * @return
     * @throws Exception
     */
    @DBLog(description = "新增退换货原因")
    @Override
    public int insertOrderSaleSupportReason(OrderSaleSupportReason orderSaleSupportReason) throws Exception {
        // A positive ID means the name is taken, and -1 is returned before any code is generated
        // or anything is saved.
        int id = getOrderSaleSupportReasonIDByName(orderSaleSupportReason.getSupportReasonName());
        if(id > 0){return -1;}
        // The generated code is set on the bean before save, so it is written along with the new
        // row.
        String orderSaleSupportReasonCode = RandomCode.generateNoRepeatCode("SR", this::getOrderSaleSupportReasonIDByCode);
        orderSaleSupportReason.setSupportReasonCode(orderSaleSupportReasonCode);
        dao.save("OrderSaleSupportReasonMapper.insertOrderSaleSupportReason", orderSaleSupportReason);
        // The ID is read from the bean after save, and null yields -1.
        Integer orderSaleSupportReasonID = orderSaleSupportReason.getOrderSaleSupportReasonID();
        if(orderSaleSupportReasonID == null){
            return -1;
        }else{
            return orderSaleSupportReasonID;
        }
    }

    /**
     * 获取退换货原因
     *
     * @param orderSaleSupportReasonID
     * @return
     * @throws Exception
     */
    @Override
    public OrderSaleSupportReason getOrderSaleSupportReason(Integer orderSaleSupportReasonID) throws Exception{
        return (OrderSaleSupportReason) dao.findForObject("OrderSaleSupportReasonMapper.getOrderSaleSupportReason",orderSaleSupportReasonID);
    }

    /**
     * 修改退换货原因
     *
     * @param orderSaleSupportReason
     * @return
     * @throws Exception
     */
    @DBLog(description = "修改退换货原因")
    @Override
    public int updateOrderSaleSupportReason(OrderSaleSupportReason orderSaleSupportReason)throws Exception {
        // Example: the name is held by reason 12. Updating 12 passes and updating 20 returns -1,
        // while a name in no row gives -1 from the lookup and passes.
        int id = getOrderSaleSupportReasonIDByName(orderSaleSupportReason.getSupportReasonName());
        Integer orderSaleSupportReasonID = orderSaleSupportReason.getOrderSaleSupportReasonID();
        // The Integer ID is unboxed for the != comparison, so numbers are compared, not
        // references.
        if(id > 0 && id != orderSaleSupportReasonID){return -1;}
        return (Integer) dao.update("OrderSaleSupportReasonMapper.updateOrderSaleSupportReason",orderSaleSupportReason);
    }

    /**
     * 删除退换货原因
     *
     * @param orderSaleSupportReason
     * @return
     * @throws Exception
     */

    @DBLog(description = "删除退换货原因")
    @Override
    public int deleteOrderSaleSupportReason(OrderSaleSupportReason orderSaleSupportReason) throws Exception{
        // Nothing here changes the bean before it is written, so what the update statement stores
        // depends on the fields the caller has set. The result is cast to Integer.
        return (Integer) dao.update("OrderSaleSupportReasonMapper.updateOrderSaleSupportReason",orderSaleSupportReason);
    }


}
