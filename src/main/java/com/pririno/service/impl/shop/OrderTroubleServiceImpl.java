/*
 * Records and reads order trouble entries through named statements on the shared DaoSupport, and
 * pairs each new trouble with its first message by passing the generated trouble ID to
 * OrderTroubleMessageService. Reads return the mapper result cast to the expected type; writes
 * return the DAO's count, the new ID, or -1.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.OrderTrouble;
import com.pririno.bean.shop.OrderTroubleMessage;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderTroubleMessageService;
import com.pririno.service.shop.OrderTroubleService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderTroubleServiceImpl implements OrderTroubleService {
	
	/**
	 * Single data-access object for every call in this class; each statement name here starts with
	 * "OrderTroubleMapper.".
	 */
	@Resource
    private DaoSupport dao;
	@Resource
	private OrderTroubleMessageService orderTroubleMessageService;
	
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getOrderTroubleListPage(Page page) throws Exception {
		// The Page goes to the mapper unchanged; no filtering or slicing happens in this method,
		// so any filters and page limits must already be set on it.
		return (List<PageData>) dao.findForList("OrderTroubleMapper.getOrderTroubleListPage", page);
	}
	/** 
	 * <p>Title: insertSelective</p> 
	 * <p>Description: </p>   
	 * @param orderTrouble
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.OrderTroubleService#insertSelective(com.pririno.bean.shop.OrderTrouble, com.pririno.bean.shop.OrderTroubleMessage) 
	 */
	@Override
	public int insertSelective(OrderTrouble orderTrouble, OrderTroubleMessage orderTroubleMessage) throws Exception {
		// save is expected to write the generated key back into orderTrouble, which the next line
		// reads; the trouble row has to exist before the message can reference it.
		dao.save("OrderTroubleMapper.insertSelective", orderTrouble);
		Integer id = orderTrouble.getOrderTroubleID();
		// A missing ID means no key came back, so the message is not inserted and -1 reports the
		// failure.
		if(id == null){
			return -1;
		}else{
			orderTroubleMessage.setOrderTroubleID(id);
			// The message insert's return value is ignored; the trouble ID is returned whenever
			// the trouble row received a key.
			orderTroubleMessageService.insertSelective(orderTroubleMessage);
			return id;
		}
	}
	/** 
	 * <p>Title: getOrderTroubleByOrderID</p> 
	 * <p>Description: </p>   
	 * @param orderID
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.OrderTroubleService#getOrderTroubleByOrderID(int) 
	 */
	@Override
	public OrderTrouble getOrderTroubleByOrderID(int orderID) throws Exception {
		return (OrderTrouble) dao.findForObject("OrderTroubleMapper.getOrderTroubleByOrderID", orderID);
	}
	/** 
	 * <p>Title: getOrderTroubleByID</p> 
	 * <p>Description: </p>   
	 * @param orderTroubleID
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.OrderTroubleService#getOrderTroubleByID(int) 
	 */
	@Override
	public OrderTrouble getOrderTroubleByID(int orderTroubleID) throws Exception {
		return (OrderTrouble) dao.findForObject("OrderTroubleMapper.getOrderTroubleByID", orderTroubleID);
	}
	/** 
	 * <p>Title: updateOrderTroubleSelective</p> 
	 * <p>Description: </p>   
	 * @param orderTrouble
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.OrderTroubleService#updateOrderTroubleSelective(com.pririno.bean.shop.OrderTrouble) 
	 */
	@Override
	public int updateOrderTroubleSelective(OrderTrouble orderTrouble) throws Exception {
		// The DAO result is cast to Integer, so the update statement must yield a count or the
		// cast throws ClassCastException.
		return (Integer) dao.update("OrderTroubleMapper.updateOrderTroubleSelective", orderTrouble);
	}

}
