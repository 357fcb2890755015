package com.pririno.service.shop;

import com.pririno.bean.shop.StoreSetting;
import com.pririno.util.PageData;

/**
 * Settings and address are both looked up by store ID and returned as untyped PageData. Writes
 * take the StoreSetting bean and return an int.
 */
public interface StoreSettingService {
	
	//获取商城设置信息, 商城公共服务调用
	public PageData getStoreSettingByStoreID(Integer storeId) throws Exception;
	//获取商城的地址信息, 传入参数为 storeID
	public PageData getStoreAddressByStoreID(Integer storeId) throws Exception;
	
	//添加商城设置信息, 商城后台->商城设定, web层调用
	public int insertStoreSetting(StoreSetting storeSetting) throws Exception;
	//修改商城设置信息, 商城后台->商城设定, web层调用
	public int updateStoreSetting(StoreSetting storeSetting) throws Exception;

}
