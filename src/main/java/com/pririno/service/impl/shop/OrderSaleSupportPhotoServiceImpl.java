/*
 * Inserts one sale support photo record and reports the key that the insert generated.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.OrderSaleSupportPhoto;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderSaleSupportPhotoService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderSaleSupportPhotoServiceImpl implements OrderSaleSupportPhotoService {

	@Resource
	private DaoSupport dao;

	@Override
	public int insertOrderSaleSupportPhoto(OrderSaleSupportPhoto orderSaleSupportPhoto) throws Exception {
		dao.save("OrderSaleSupportPhotoMapper.insertOrderSaleSupportPhoto", orderSaleSupportPhoto);
		// The generated ID is read from the bean after the save. Zero or less is reported as -1,
		// so callers can test for a failed insert.
		return orderSaleSupportPhoto.getOrderSaleSupportPhotoID() <= 0 ? -1 : orderSaleSupportPhoto.getOrderSaleSupportPhotoID();
	}
}
