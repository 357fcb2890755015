/*
 * Declares per-store payment settings: a lookup by Integer store ID returning PageData, plus an
 * insert and an update that take a StorePayment bean and return an int.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.StorePayment;
import com.pririno.util.PageData;

public interface StorePaymentService {
	
	//获取商城支付信息, 商城公共服务调用
	public PageData getStorePaymentByStoreID(Integer storeId) throws Exception;
	//添加商城支付信息, 商城后台->支付管理, web层调用
	public int insertStorePayment(StorePayment storePayment) throws Exception;
	//编辑商城支付信息, 商城后台->编辑支付管理, web层调用 
	public int updateStorePayment(StorePayment storePayment) throws Exception;
}
