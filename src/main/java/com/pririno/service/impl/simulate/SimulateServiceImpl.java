/*
 * Places simulated orders and serves the lookups used to build them: delivery types, addresses,
 * products and order IDs. insertOrderHeader rejects a reused order number or a non-positive
 * quantity, copies the chosen address into the header and saves it. For each "productID*quantity"
 * entry it then prices the line, changes virtual stock and saves a detail row. Last, it asks
 * CommissionOrderService for the order's commission record.
 */
package com.pririno.service.impl.simulate;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CommissionOrderService;
import com.pririno.service.simulate.SimulateService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class SimulateServiceImpl implements SimulateService {
	
	@Resource
	private DaoSupport dao;
	
	@Resource
	private CommissionOrderService commissionOrderService;
	
	/**
	 * 获取配送方式的下拉
	 */
	@Override
	public List<PageData> getDeliveryTypeListForSpinner(PageData pd) throws Exception {
		return (List<PageData>)dao.findForList("SimulateMapper.getDeliveryTypeListForSpinner", pd);
	}

	/**
	 * 获取用户地址的下拉
	 */
	@Override
	public List<PageData> getCustomerAddressListForSpinner(Integer customerID) throws Exception {
		return (List<PageData>)dao.findForList("SimulateMapper.getCustomerAddressListForSpinner", customerID);
	}

	/**
	 * 插入订单头表
	 */
	@DBLog(description = "保存下单操作")
	@Override
	public Integer insertOrderHeader(PageData pd, String[] productIDs) throws Exception {
		
		// Clears order_id so that the value read after the insert can only come from this save,
		// not from earlier request data.
		pd.put("order_id", null);
		
		// 如果现有的订单编号，有重复的，就取消订单的插入
		Integer id = getOrderID(pd.get("orderNumber").toString());
		// getOrderID returns -1 when the number is empty or unknown, so any positive ID means the
		// number is taken and nothing is written.
		if(id > 0) return -1;
		
		// 如果有商品id数组，才插入订单
		if(productIDs != null ) {
			
			// 每项商品的数量必须大于0，否则取消订单的插入
			for(String productIDStr: productIDs) {
				// Every entry is checked before any row is saved, so one bad quantity stops the
				// whole order. For "12*3", the part after the asterisk gives 3.
				BigDecimal quantity = new BigDecimal(productIDStr.substring(productIDStr.indexOf("*")+1));
				if(quantity.signum() <= 0) return -1;
			}
			
			// 获取所选的收货地址
			Integer customerAddressID = Integer.valueOf(pd.getString("customerAddressID"));
			
			// The address row's columns are copied into pd under the parameter names that the
			// header insert uses.
			PageData customerAddress = getCustomerAddressDetail(customerAddressID);
			
			pd.put("consigneeName", customerAddress.getString("consignee_name"));
			pd.put("districtID", customerAddress.getString("district_id"));
			pd.put("cityID", customerAddress.getString("city_id"));
			pd.put("stateID", customerAddress.getString("state_id"));
			pd.put("countryID", customerAddress.getInteger("country_id"));
			pd.put("zipcode", customerAddress.getString("zipcode"));
			pd.put("address1", customerAddress.getString("address1"));
			
			 // 向订单主表里面插入新生成的订单
			dao.save("SimulateMapper.insertOrderHeader", pd);
			// The header insert is expected to put the generated key into pd as order_id.
			Integer orderID = (Integer) pd.get("order_id");
			Integer orderDetailID = null;
			if(orderID > 0) {
				
				// 向订单详情表里，插入商品详情（每项格式：商品ID*数量）
				for(String productIDStr: productIDs) {
					PageData productPageData = new PageData();
					Integer productID = Integer.valueOf(productIDStr.substring(0, productIDStr.indexOf("*")));
					BigDecimal quantity = new BigDecimal(productIDStr.substring(productIDStr.indexOf("*")+1));
					productPageData.put("productID", productID);
					productPageData.put("storeID", pd.get("storeID"));
					productPageData.put("salesChannelID", pd.get("salesChannelID"));
					
					// 获取商品详情
					PageData product = getProduct(productPageData);
					product.put("orderID", orderID);
					product.put("quantity", quantity);
					product.put("currencyID", pd.get("currencyID"));
					// The line amount is price_sale times quantity: with price_sale 9.50 and
					// "12*3", it is 28.50.
					product.put("amount", new BigDecimal(product.get("price_sale").toString()).multiply(quantity));
					product.put("creater", pd.get("creater"));
					product.put("createDate", pd.get("createDate"));
					
					// 改变当前库存
					updateProductStockVirtual(productID, quantity);
					
					// 在order detail里，插入商品信息
					orderDetailID = insertOrderDetail(product);
				}
				
				// Runs once per order, after all detail rows are saved, with storeID parsed from
				// its string form.
				commissionOrderService.insertCommissionOrder(Integer.valueOf(pd.get("storeID").toString()),orderID);
				
			}
			// The result is the ID of the last detail row saved, not the order ID. With an empty
			// array or a non-positive order ID, no detail is saved and -1 comes back.
			if(orderDetailID==null) return -1;
			return orderDetailID;
		}
		// A null product array also yields -1, after the duplicate check but before any write.
		return -1;
	}
	
	/**
	 * 修改商品的virtual库存
	 * @param productID
	 * @param quantity
	 * @throws Exception
	 */
	private void updateProductStockVirtual(Integer productID, BigDecimal quantity) throws Exception {
		// Product ID and quantity are handed to the stock statement in a plain map, and that
		// statement decides how the stock changes.
		Map map = new HashMap();
		map.put("productID", productID);
		map.put("quantity", quantity);
		dao.update("SimulateMapper.updateProductStockVirtual", map);
	}

	/**
	 * 获取商品分页数据
	 */
	@Override
	public List<PageData> getProductListPage(Page page) throws Exception {
		return (List<PageData>)dao.findForList("SimulateMapper.getProductListPage", page);
	}
	
	/**
	 * 商品详情
	 */
	@Override
	public PageData getProduct(PageData pd) throws Exception {
		return (PageData) dao.findForObject("SimulateMapper.getProductByID", pd);
	}
	
	// 插入订单详情数据
	@Override
	public Integer insertOrderDetail(PageData product) throws Exception {
		// Cleared for the same reason as order_id: the returned ID must be the one this save
		// writes into the map.
		product.put("order_detail_id", null);
		dao.save("SimulateMapper.insertOrderDetail", product);
		return (Integer)product.get("order_detail_id");
	}
	
	/**
	 * 根据订单编号查询已有订单的ID，订单编号为空或查不到时返回-1
	 * @param orderNumber
	 * @return
	 * @throws Exception
	 */
	@Override
	public int getOrderID(String orderNumber) throws Exception {
		// Null and empty order numbers both return -1 here, without running a query.
		if(StringUtils.isEmpty(orderNumber)) return -1;
		Integer orderID = (Integer) dao.findForObject("SimulateMapper.getOrderIDByOrderNumberInAll", orderNumber);
		if(orderID==null) return -1;
		return orderID;
	}
	
	/**
	 * 获取顾客地址
	 */
	@Override
	public PageData getCustomerAddressDetail(Integer id) throws Exception {
		return (PageData) dao.findForObject("SimulateMapper.getCustomerAddressDetail", id);
	}

}
