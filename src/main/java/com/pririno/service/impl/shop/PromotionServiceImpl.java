/*
 * Creates promotions and attaches their products, customers and categories, and reads, updates and
 * deletes them. It also lists store products in a price range for building a product group. On
 * insert, the header row is saved first to get its ID. That ID is then stamped on each product and
 * category row, which go to their own services in one batch call each. Customer rows are saved one
 * at a time through this class's mapper.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.Promotion;
import com.pririno.bean.shop.PromotionCategory;
import com.pririno.bean.shop.PromotionProduct;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.PromotionCategoryService;
import com.pririno.service.shop.PromotionProductService;
import com.pririno.service.shop.PromotionService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/** 促销接口实现类
 */
@Service
public class PromotionServiceImpl implements PromotionService {

	/**
	 * Shared DAO for the promotion header, promotion customer rows and all reads.
	 */
	@Resource
	private DaoSupport dao;

	/**
	 * Receives the product links built in insertPromotion in one batch.
	 */
	@Resource
	private PromotionProductService promotionProductService;

	/**
	 * Receives the category links built in insertPromotion in one batch.
	 */
	@Resource
	private PromotionCategoryService promotionCategoryService;

	/** 新建促销，及其商品、会员和分类
	 * @return int 促销ID，失败时返回-1
	 */
	@Override
	@DBLog(description = "新建促销")
	public int insertPromotion(Promotion promotion, Integer[] products, Integer[] user, Integer[] categories, SystemUser sysUser) throws Exception {
		// The creator is the system user's numeric ID as a string, and the same value is reused on
		// every child row.
		String createdBy = sysUser.getSystemUserID().toString();
		// The promotion takes the acting user's store, so callers cannot choose another store.
		promotion.setStoreID(sysUser.getStoreID());
		promotion.setCreatedBy(createdBy);
		promotion.setCreatedDate(new Date());
		dao.save("PromotionMapper.insertPromotion", promotion);
		// The new ID is read back from the bean after the save, and every child row depends on it.
		Integer promotionID = promotion.getPromotionID();
		// Without an ID no child rows are written and -1 is returned. The header save has still
		// run by this point.
		if (promotionID == null) {
			return -1;
		}
		// A null or empty products array skips both the batch and the service call.
		if (products != null && products.length > 0) {
			List<PromotionProduct> pps = new ArrayList<>();
			// One link is built per array entry, so a product ID that appears twice is linked
			// twice.
			for (Integer productID : products) {
				PromotionProduct pp = new PromotionProduct();
				pp.setPromotionID(promotionID);
				pp.setProductID(productID);
				pp.setCreatedBy(createdBy);
				pp.setCreatedDate(new Date());
				pps.add(pp);
			}
			// All product links go in one call; for example, products {3, 7} give two rows with
			// this promotion ID.
			promotionProductService.batchInsertPromotionProduct(pps);
		}
		// Only null is tested here; an empty array loops zero times.
		if (user != null) {
			for (Integer customerID : user) {
				// Each customer row is a fresh PageData with promotionID, customerID and
				// createdBy. No created date is set in this map.
				PageData pd = new PageData();
				pd.put("promotionID", promotionID);
				pd.put("customerID", customerID);
				pd.put("createdBy", createdBy);
				// One insert per customer, unlike the batched products and categories.
				dao.save("PromotionMapper.insertPromotionCustomer", pd);
			}
		}
		// Categories follow the same pattern as products: skipped when null or empty, otherwise
		// sent in one batch.
		if (categories != null && categories.length > 0) {
			List<PromotionCategory> pcs = new ArrayList<>();
			for (Integer categoryID : categories) {
				PromotionCategory pc = new PromotionCategory();
				pc.setPromotionID(promotionID);
				pc.setCategoryID(categoryID);
				pc.setCreatedBy(createdBy);
				pc.setCreatedDate(new Date());
				pcs.add(pc);
			}
			promotionCategoryService.batchInsertPromotionCategory(pcs);
		}
		// The positive result is the new promotion ID, not a row count.
		return promotionID;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getPromotionListPage(Page page) throws Exception {
		// The Page carries the filters and paging; the mapper result is cast to a PageData list.
		return (List<PageData>) dao.findForList("PromotionMapper.getPromotionListPage", page);
	}

	@Override
	public PageData getPromotionByID(int promotionID) throws Exception {
		// Returns the row as PageData, which is null if the mapper finds nothing.
		return (PageData) dao.findForObject("PromotionMapper.getPromotionByID", promotionID);
	}

	@Override
	@DBLog(description = "修改促销")
	public int updatePromotion(Promotion promotion) throws Exception {
		// Writes whatever fields the caller set on the bean; no audit fields are filled in here.
		return (int) dao.update("PromotionMapper.updatePromotion", promotion);
	}

	/** 删除促销：调用方设置deleted */
	@Override
	@DBLog(description = "删除促销")
	public int deletePromotion(Promotion promotion) throws Exception {
		// Runs the same statement as updatePromotion, so deletion changes exactly the fields the
		// caller set and nothing more.
		return (int) dao.update("PromotionMapper.updatePromotion", promotion);
	}

	/** 按价格区间查门店可加入套餐的商品
	 * @param priceType 1 按销售价，2 按市场价
	 * @param productGroupID 套餐ID：list为不在该套餐中的商品
	 */
	@Override
	public Map<String, Object> getPromotionProductGroupList(Integer priceType, SystemUser sysUser, Integer productGroupID, BigDecimal minPrice, BigDecimal maxPrice) throws Exception {
		// Gathers the filters into one parameter map; minPrice and maxPrice are passed as given,
		// null included.
		PageData pd = new PageData();
		pd.put("priceType", priceType);
		// The store is always the acting user's store.
		pd.put("storeID", sysUser.getStoreID());
		pd.put("productGroupID", productGroupID);
		pd.put("minPrice", minPrice);
		pd.put("maxPrice", maxPrice);
		Map<String, Object> map = new HashMap<>();
		// The rows are wrapped under the single key "list" in a fresh map; no other keys are set.
		map.put("list", dao.findForList("PromotionMapper.getPromotionProductGroupList", pd));
		return map;
	}
}
