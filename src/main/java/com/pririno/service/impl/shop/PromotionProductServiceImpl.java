/*
 * Batch-inserts products into promotions and reads them back a page at a time, each through one
 * named statement on the shared DaoSupport.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.PromotionProduct;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.PromotionProductService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PromotionProductServiceImpl implements PromotionProductService {
	
	@Resource
	private DaoSupport dao;
	/** 
	 * <p>Title: batchInsertPromotionProduct</p> 
	 * <p>Description: </p>   
	 * @param pps
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.PromotionProductService#batchInsertPromotionProduct(java.util.List) 
	 */
	@Override
	public int batchInsertPromotionProduct(List<PromotionProduct> pps) throws Exception {
		// The whole list goes in a single batchSave call, and its result is cast to Integer and
		// returned unchanged as the count.
		return (Integer) dao.batchSave("PromotionProductMapper.batchInsertPromotionProduct", pps);
	}
	
	/** 
	 * <p>Title: getPromotionProductListPage</p> 
	 * <p>Description: </p>   
	 * @param page
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.PromotionProductService#getPromotionProductListPage(com.pririno.util.Page) 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getPromotionProductListPage(Page page) throws Exception {
		// The Page object is the only parameter, so any filter values and paging limits must
		// travel inside it.
		return (List<PageData>) dao.findForList("PromotionProductMapper.getPromotionProductListPage", page);
	}

}
