/*
 * Batch-inserts and lists the product categories linked to a promotion, each through one named
 * statement on the shared DaoSupport.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.PromotionCategory;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.PromotionCategoryService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PromotionCategoryServiceImpl implements PromotionCategoryService {
	
	@Resource
	private DaoSupport dao;
	/** 
	 * <p>Title: batchInsertPromotionCategory</p> 
	 * <p>Description: </p>   
	 * @param pcs
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.PromotionCategoryService#batchInsertPromotionCategory(java.util.List) 
	 */
	@Override
	public int batchInsertPromotionCategory(List<PromotionCategory> pcs) throws Exception {
		// One batchSave call takes the whole list; the DAO result must be an Integer, or the cast
		// throws ClassCastException.
		return (Integer) dao.batchSave("PromotionCategoryMapper.batchInsertPromotionCategory", pcs);
	}
	
	/** 
	 * <p>Title: getPromotionCategoryList</p> 
	 * <p>Description: </p>   
	 * @param promotionID
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.PromotionCategoryService#getPromotionCategoryList(int) 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getPromotionCategoryList(int promotionID) throws Exception {
		// Rows come back as PageData maps filtered by the promotion ID alone.
		return (List<PageData>) dao.findForList("PromotionCategoryMapper.getPromotionCategoryList", promotionID);
	}

}
