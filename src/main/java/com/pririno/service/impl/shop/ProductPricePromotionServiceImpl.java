/*
 * Applies a store's promotion price edits, submitted as two JSON arrays: one of new promotion rows
 * and one of changed rows. Gson parses both into ProductPricePromotion objects. Each object also
 * yields a ProductPrice update (sale and market price) and a ProductStore update (commissions).
 * New rows are batch-inserted and changed rows updated one by one. The collected price and store
 * updates are sent only after both steps, so a failed insert returns -1 before any price or
 * commission changes.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.ProductPrice;
import com.pririno.bean.basic.ProductStore;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.ProductPricePromotion;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductPriceService;
import com.pririno.service.basic.ProductStoreService;
import com.pririno.service.shop.ProductPricePromotionService;
import com.pririno.service.shop.PromotionService;
import com.pririno.util.PageData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductPricePromotionServiceImpl implements ProductPricePromotionService {

	@Resource
	private DaoSupport dao;

	@Resource
	private PromotionService promotionService;
	
	@Resource
	private ProductStoreService productStoreService;
	
	@Resource
	private ProductPriceService productPriceService;

	@SuppressWarnings("unchecked")
	@Override
	public int batchInsertAndUpdateProductPricePromotion(String insert, String update, SystemUser user) throws Exception {
		Gson gson = new Gson();
		// The TypeToken keeps the generic element type, so Gson builds ProductPricePromotion
		// objects rather than maps.
		List<ProductPricePromotion> ins = gson.fromJson(insert, new TypeToken<List<ProductPricePromotion>>() {
		}.getType());
		List<ProductPricePromotion> ups = gson.fromJson(update, new TypeToken<List<ProductPricePromotion>>() {
		}.getType());

		List<ProductPrice> pps = new ArrayList<ProductPrice>();
		List<ProductStore> pss = new ArrayList<ProductStore>();

		if(ins.size() > 0){
			//新增
			for (Iterator<ProductPricePromotion> iterator = ins.iterator(); iterator.hasNext();) {
				ProductPricePromotion p = iterator.next();
	
				// The store always comes from the logged-in user, replacing any storeID in the
				// JSON.
				p.setStoreID(user.getStoreID());
	
				// 判断商品销售价格
				if (p.getPriceSale().compareTo(new BigDecimal(BigInteger.ZERO)) > 0) {
					p.setCreatedBy(user.getSystemUserID().toString());
					p.setCreatedDate(new Date());
					PageData promotion = promotionService.getPromotionByID(p.getPromotionID());
					// Dates are copied from the promotion's start_date and end_date columns, so
					// each row's promotion ID must find a promotion.
					p.setStartDate((Date) promotion.get("start_date"));
					p.setEndDate((Date) promotion.get("end_date"));
				}
				ProductPrice pp = new ProductPrice();
				pp.setProductID(p.getProductID());
				pp.setStoreID(p.getStoreID());
				pp.setSalesChannelID(p.getSalesChannelID());
				pp.setPriceMarketStore(p.getPriceMarketStore());
				pp.setPriceSale(p.getPriceSale());
				pp.setModifyBy(user.getSystemUserID().toString());
				pp.setModifyDate(new Date());
				// The price and store row IDs come straight from the submitted JSON and pick which
				// rows the later batch updates change.
				pp.setProductPriceID(p.getProductPriceID());
				pps.add(pp);
				
				ProductStore ps = new ProductStore();
				ps.setProductID(p.getProductID());
				ps.setStoreID(p.getStoreID());
				ps.setCommissionRecommend(p.getCommissionRecommend());
				ps.setCommissionSale(p.getCommissionSale());
				ps.setModifyBy(user.getSystemUserID().toString());
				ps.setModifyDate(new Date());
				ps.setProductStoreID(p.getProductStoreID());
				pss.add(ps);
				//删除没有价格的促销商品
				if((p.getPricePromotion().compareTo(new BigDecimal(BigInteger.ZERO))) == 0){
					iterator.remove();
				}
			}
		}

		// If every new row was dropped, no insert runs; otherwise a count of zero or less ends the
		// method with -1.
		if ((ins.size() > 0) && batchInsertProductPricePromotion(ins) <= 0) {
			// 批量新增出错
			return -1;
		}

		//修改
		if(ups.size() > 0){
			for (ProductPricePromotion p : ups) {
				p.setStoreID(user.getStoreID());
				p.setCreatedBy(user.getSystemUserID().toString());
				p.setCreatedDate(new Date());
				PageData promotion = promotionService.getPromotionByID(p.getPromotionID());
				p.setStartDate((Date) promotion.get("start_date"));
				p.setEndDate((Date) promotion.get("end_date"));
				ProductPrice pp = new ProductPrice();
				pp.setProductID(p.getProductID());
				pp.setStoreID(p.getStoreID());
				pp.setSalesChannelID(p.getSalesChannelID());
				pp.setPriceMarketStore(p.getPriceMarketStore());
				pp.setPriceSale(p.getPriceSale());
				pp.setModifyBy(user.getSystemUserID().toString());
				pp.setModifyDate(new Date());
				pp.setProductPriceID(p.getProductPriceID());
				pps.add(pp);
				
				ProductStore ps = new ProductStore();
				ps.setProductID(p.getProductID());
				ps.setStoreID(p.getStoreID());
				ps.setCommissionRecommend(p.getCommissionRecommend());
				ps.setCommissionSale(p.getCommissionSale());
				ps.setModifyBy(user.getSystemUserID().toString());
				ps.setModifyDate(new Date());
				ps.setProductStoreID(p.getProductStoreID());
				pss.add(ps);
			}
			
			// Updates run row by row and their results are not checked.
			batchUpdateProductPricePromotion(ups);
		}
		// These updates cover rows from both lists, including dropped zero-price rows; 1 is
		// returned once both calls finish.
		productStoreService.batchUpdateProductStore(pss);
		productPriceService.batchUpdateProductPrice(pps);
		return 1;
	}

	/**
	 * <p>
	 * Title: batchInsertProductPricePromotion
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param ins
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductPricePromotionService#
	 *      batchInsertProductPricePromotion(java.util.List)
	 */
	@Override
	public int batchInsertProductPricePromotion(List<ProductPricePromotion> ins) throws Exception {
		return (Integer) dao.batchSave("ProductPricePromotionMapper.batchInsertProductPricePromotion", ins);
	}

	@Override
	public void batchUpdateProductPricePromotion(List<ProductPricePromotion> ups) throws Exception {
		for(ProductPricePromotion up : ups){
			// One update statement per row rather than a single batch call.
			dao.update("ProductPricePromotionMapper.updateProductPricePromotion", up);
		}
	}

}
