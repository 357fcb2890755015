/*
 * Service for product price rows kept per store and per sales channel, passing queries to mapper
 * statements through DaoSupport. Insert and update first call getProductPriceBySomeID, which looks
 * up the row for the same product, store and channel. The write goes ahead only when no such row
 * exists or that row is the one being edited; a clash returns -1. updateOnSale and the batch
 * update reuse the update statement, and the sale-price listing removes repeated prices after
 * loading.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductPrice;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductPriceService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("productPriceService")
public class ProductPriceServiceImpl implements ProductPriceService {

	@Resource
	private DaoSupport dao;
	
	/**
	 * getProductListPage
	 * 输入：p(Page bean)
	 * 返回：List<PageData>
	 */
	@Override
	public List<PageData> getProductListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("ProductPriceMapper.getProductListPage", p);
	}
	
	/**
	 * 新增商城销售渠道设置
	 * insertProductPrice
	 * 输入：ProductPrice
	 * 返回：-1 - 该商品在该销售渠道价格已存在，插入失败
	 * 		productPriceID - 返回插入id
	 */
	@Override
	@DBLog( description = "新增商城销售渠道设置")
	public int insertProductPrice(ProductPrice productPrice) throws Exception {
		// A new price usually has no id yet, so any existing row for the same product, store and
		// channel makes the check fail.
		if(!getProductPriceBySomeID(productPrice.getProductPriceID(), productPrice.getProductID(), productPrice.getStoreID(), productPrice.getSalesChannelID())) {
			return -1;
		}
		dao.save("ProductPriceMapper.insertProductPrice", productPrice);
		Integer id = productPrice.getProductPriceID();
		// The id is read back from the bean after the save; null becomes -1.
		if(id == null) {
			return -1;
		} else {
			return id;
		}
		
	}
	
	/**
	 * getProductPriceBySomeID
	 * 判断当前渠道的价格是否可用（不存在，或者就是productPriceID这条记录）
	 * productPriceID, storeID, productID, salesChannelID
	 * 返回：true - 可用，false - 已被其他记录占用
	 */
	@Override
	public boolean getProductPriceBySomeID(Integer productPriceID, Integer productID, Integer storeID, Integer salesChannelID) throws Exception {
		// Trace: an existing row with id 7 and a caller id of 7 gives true; a caller id of 9 or
		// null gives false; no row at all gives true.
		PageData pd = getProductPriceByStoreIDAndProductIDAndSalesChannelID(productID, storeID, salesChannelID);
		if(pd != null) {
			// The result row is keyed by column name, not by the bean's property name.
			Integer id = pd.getInteger("product_price_id");
			if(productPriceID == null) {
				return false;
			}
			if(!productPriceID.equals(id)) {
				return false;
			}
		}
		return true;
	}

	
	
	/**
	 * 通过productID查询当前渠道的价格
	 * storeID, productID, salesChannelID
	 * 返回：pd
	 */
	@Override
	public PageData getProductPriceByStoreIDAndProductIDAndSalesChannelID(Integer productID, Integer storeID,
			Integer salesChannelID) throws Exception {
		PageData pd = new PageData();
		pd.put("storeID", storeID);
		pd.put("productID", productID);
		pd.put("salesChannelID", salesChannelID);
		// The parameter map is replaced by the query result, so the caller gets the found row or
		// whatever the lookup returns when nothing matches.
		pd = (PageData) dao.findForObject("ProductPriceMapper.getProductPriceByStoreIDAndProductIDAndSalesChannelID", pd);
		return pd;
	}
	
	/**
	 * 通过productID和storeID得到 List<PageData>
	 */
	@Override
	public List<PageData> getProductPriceByProductIDAndStoreID(Integer productID, Integer storeID) throws Exception {
		PageData pd = new PageData();
		pd.put("storeID", storeID);
		pd.put("productID", productID);
		return (List<PageData>) dao.findForList("ProductPriceMapper.getProductPriceByProductIDAndStoreID", pd);
	}
	
	
	/**
	 * getProductPrice
	 * 通过ProductPriceID获得一条ProductPrice信息
	 */
	@Override
	public PageData getProductPrice(int productPriceID) throws Exception {
		return (PageData) dao.findForObject("ProductPriceMapper.getProductPrice", productPriceID);
	}

	/**
	 * 修改商城商品销售渠道设置
	 * updateProductPrice
	 * 输入：ProductPrice
	 * 返回：-1 - 该商品在该销售渠道价格存在，更新失败
	 * 		int - 返回更新的行数
	 */
	@Override
	@DBLog( description = "修改商城商品销售渠道设置")
	public int updateProductPrice(ProductPrice productPrice) throws Exception {
		// Same check as insertProductPrice, so an edit may keep its own product, store and channel
		// but may not move onto another record's combination.
		if(!getProductPriceBySomeID(productPrice.getProductPriceID(), productPrice.getProductID(), productPrice.getStoreID(), productPrice.getSalesChannelID())) {
			return -1;
		}
		return (int) dao.update("ProductPriceMapper.updateProductPrice", productPrice);
	}
	
	/**
	 * 修改商品销售渠道上架状态
	 * updateOnSale
	 * 输入：ProductPrice
	 * 返回：影响的行数（正常应为1）
	 */
	@Override
	@DBLog( description = "修改商品销售渠道上架状态")
	public int updateOnSale(ProductPrice productPrice) throws Exception {
		// Unlike updateProductPrice, this skips the uniqueness check and writes straight through
		// the update statement.
		return (int) dao.update("ProductPriceMapper.updateProductPrice", productPrice);
	}
	
	/**
	 * 通过SKU判断是否存在在当前渠道的价格
	 * storeID, SKU, salesChannelID
	 * 返回：pd
	 */
	@Override
	public PageData getProductPriceByStoreIDAndSKUAndSalesChannelID(String storeID, String SKU, String salesChannelID)
			throws Exception {
		PageData pd = new PageData();
		pd.put("storeID", storeID);
		pd.put("SKU", SKU);
		pd.put("salesChannelID", salesChannelID);
		pd = (PageData) dao.findForObject("ProductPriceMapper.getProductPriceByStoreIDAndSKUAndSalesChannelID", pd);
		return pd;
	}
	
	/**
	 * 批量更新产品价格
	 * 输入 ： List<ProductPrice>
	 */
	@Override
	public void batchUpdateProductPrice(List<ProductPrice> pps) throws Exception {
		for(ProductPrice pp : pps) {
			// The -1 or row count from each call is not collected, so a rejected price is passed
			// over and the loop continues; an exception stops the remaining updates.
			updateProductPrice(pp);
		}
	}
	
	
	/**
	 * 通过商城店铺ID和销售渠道ID得到商品售价
	 * List<Double>
	 * 内部：去除重复价格
	 */
	@Override
	public List<Double> getProductPriceSaleByStoreIDAndSalesChannelID(Integer storeID, Integer salesChannelID) throws Exception {
		PageData pd = new PageData();
		pd.put("storeID", storeID);
		pd.put("salesChannelID", salesChannelID);
		
		List<Double> prices = (List<Double>) dao.findForList("ProductPriceMapper.getProductPriceSaleByStoreIDAndSalesChannelID", pd);
		List<Double> newList = new ArrayList<Double>();
		// Keeps the first occurrence of each price in query order; contains compares with
		// Double.equals, so [9.9, 12.0, 9.9] becomes [9.9, 12.0]. Each check scans the new list,
		// so the work grows with the square of the row count.
		for(Double cd:prices){
			if(!newList.contains(cd)){
				newList.add(cd);
			}
		}
		return newList;
	}
}
