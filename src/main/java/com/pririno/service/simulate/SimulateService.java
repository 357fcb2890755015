package com.pririno.service.simulate;

import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Simulated order entry. insertOrderHeader takes simulatePhotos as a String array and returns an
 * Integer. getOrderID looks an order up by its code and returns a primitive int. The spinner
 * methods feed drop-down lists.
 */
public interface SimulateService {
	
	/**
	 * 下拉框获取配送List
	 * @return
	 */
	public List<PageData> getDeliveryTypeListForSpinner(PageData param) throws Exception;
	
	/**
	 * 下拉框获取会员的地址List
	 * @return
	 */
	public List<PageData> getCustomerAddressListForSpinner(Integer customerId) throws Exception;
	
	/**
	 * 添加order, orderDetail
	 * @param param
	 * @param simulatePhotos
	 * @throws Exception
	 */
	public Integer insertOrderHeader(PageData param, String[] simulatePhotos) throws Exception;
	
	
	/**
	 * 获取产品列表
	 * @param page
	 * @return
	 * @throws Exception
	 */
	public List<PageData> getProductListPage(Page page) throws Exception;
	
	/**
	 * 获取产品详情
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public PageData getProduct(PageData param) throws Exception;
	
	
	/**
	 * 插入到orderDetail
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public Integer insertOrderDetail(PageData param) throws Exception;
	
	
	/**
	 * 获取OrderID
	 * @param orderCode
	 * @return
	 * @throws Exception
	 */
	public int getOrderID(String orderCode) throws Exception;
	
	
	/**
	 * 获取会员地址详情
	 * @param customerAddressID
	 * @return
	 * @throws Exception
	 */
	public PageData getCustomerAddressDetail(Integer customerAddressID) throws Exception;
}
