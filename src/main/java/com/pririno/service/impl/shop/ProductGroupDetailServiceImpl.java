/*
 * Maintains which products belong to a product group and keeps the group price in step. Adding or
 * removing products changes detail rows first, then fetches the product total and discount for the
 * store and group from ProductGroupService. It sets the group price to total minus discount and
 * saves it through updateProductGroup. A discount equal to or above the total raises
 * DiscountPriceLessThanTotalAmountException.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.ProductGroup;
import com.pririno.bean.shop.ProductGroupDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.ProductGroupDetailService;
import com.pririno.service.shop.ProductGroupService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;
import com.pririno.util.exception.DiscountPriceLessThanTotalAmountException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 
 * <p>
 * Description:商品套餐包含的商品业务层
 * </p>
 */
@Service
public class ProductGroupDetailServiceImpl implements ProductGroupDetailService {
	
	@Resource
	private DaoSupport dao;
	
	@Resource
	private ProductGroupService productGroupService;
	
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getProductGroupDetailByStoreIDAndProductGroupID(PageData pd) throws Exception {
		return (List<PageData>) dao.findForList("ProductGroupDetailMapper.getProductGroupDetailByStoreIDAndProductGroupID", pd);
	}

	/** 
	 * <p>Title: updateProductGroupDetail</p> 
	 * <p>Description: </p>   
	 * @param products
	 * @param productGroupID
	 * @param user
	 * @return
	 * @throws Exception
	 */
	@Override
	@DBLog(description="修改套餐包含的商品")
	public int updateProductGroupDetail(List<Integer> products,Integer productGroupID,SystemUser user) throws Exception {
		// Product IDs already in the group, used to drop requested products that are already
		// members.
		List<Integer> oldProducts = getProductGroupDetailByProductGroupID(productGroupID);
		List<Integer> result = new ArrayList<Integer>();
		for (Integer integer : oldProducts) {
			if(products.contains(integer)){
				result.add(integer);
			}
		}
		
		//在products的集合中删除已存在的商品
		products.removeAll(result);
		// products is the caller's list and is modified in place. Existing [1, 2, 3] with
		// requested [2, 4] leaves [4]; requested [1, 2] leaves nothing, so -1 is returned and
		// nothing is written.
		if(products.size() == 0){
			//所有商品在当前套餐下都存在
			return -1;
		}
		List<ProductGroupDetail> pgds = new ArrayList<ProductGroupDetail>();
		for (Integer i : products) {
			ProductGroupDetail pgd = new ProductGroupDetail();
			// user must carry a system user ID; it is stored as text in createdBy.
			pgd.setCreatedBy(user.getSystemUserID().toString());
			pgd.setCreatedDate(new Date());
			pgd.setProductID(i);
			pgd.setProductGroupID(productGroupID);
			pgds.add(pgd);
		}
		
		// All new detail rows go in one save call with the list as its parameter, and the Integer
		// result is used as the insert count.
		int num = (Integer) dao.save("ProductGroupDetailMapper.insertProductGroupDetail", pgds);
		if(num > 0){
			PageData pd = new PageData();
			pd.put("storeID", user.getStoreID());
			pd.put("productGroupID", productGroupID);
			ProductGroup pg = productGroupService.getProductPriceTotal(pd);
			// The total is read after the save. Total 100 with discount 20 gives a group price of
			// 80; total 100 with discount 100 throws.
			if(pg.getProductPriceTotal().compareTo(pg.getDiscount()) <= 0){
				//总价小于等于优惠立即抛出异常
				throw new DiscountPriceLessThanTotalAmountException();
			}
			pg.setGroupPrice(pg.getProductPriceTotal().subtract(pg.getDiscount()));
			pg.setModifyDate(new Date());
			pg.setModifyBy(user.getSystemUserID().toString());
			pg.setProductGroupID(productGroupID);
			// updateProductGroup returns -1 if another group already holds pg's group name,
			// otherwise the update count.
			return productGroupService.updateProductGroup(pg);
		}
		return -1;
	}
	/** 
	 * <p>Title: deleteProductGroupDetail</p> 
	 * <p>Description: </p>   
	 * @param productGroupDetailID
	 * @param productGroupID
	 * @param user
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductGroupDetailService#deleteProductGroupDetail(java.lang.Integer, java.lang.Integer, com.pririno.bean.basic.SystemUser) 
	 */
	@Override
	@DBLog(description="删除套餐包含的商品")
	public int deleteProductGroupDetail(Integer productGroupDetailID, Integer productGroupID, SystemUser user)
			throws Exception {
		// Deletes by detail row ID only; productGroupID is used afterwards to recompute that
		// group's price.
		int num = (Integer) dao.delete("ProductGroupDetailMapper.deleteProductGroupDetail", productGroupDetailID);
		if(num > 0){
			PageData pd = new PageData();
			pd.put("storeID", user.getStoreID());
			pd.put("productGroupID", productGroupID);
			ProductGroup pg = productGroupService.getProductPriceTotal(pd);
			if(pg.getProductPriceTotal().compareTo(pg.getDiscount()) <= 0){
				//总价小于等于优惠立即抛出异常
				throw new DiscountPriceLessThanTotalAmountException();
			}
			pg.setGroupPrice(pg.getProductPriceTotal().subtract(pg.getDiscount()));
			pg.setModifyDate(new Date());
			pg.setModifyBy(user.getSystemUserID().toString());
			pg.setProductGroupID(productGroupID);
			return productGroupService.updateProductGroup(pg);
		}
		// When no row was deleted, the group price is left untouched.
		return -1;
	}
	
	//根据套餐ID获取套餐包含的商品ID
	@SuppressWarnings("unchecked")
	private List<Integer> getProductGroupDetailByProductGroupID(Integer productGroupID) throws Exception {
		// Each row of this statement is cast to an Integer product ID.
		return (List<Integer>) dao.findForList("ProductGroupDetailMapper.getProductGroupDetailByProductGroupID", productGroupID);
	}

}
