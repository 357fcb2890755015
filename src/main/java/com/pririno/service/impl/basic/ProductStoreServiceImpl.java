/*
 * Stores and checks the link rows between products and stores (distributors) through DaoSupport
 * mapper statements, and adds batch paths fed by JSON or by imported spreadsheet rows. Single
 * inserts and updates first run a pair check that looks up any existing row for the same product
 * and store. Batch updates reuse the single update, so each of their rows is checked too. Reads
 * return PageData maps or report beans straight from the mapper.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductStore;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.excel.report.ProductStoreExcel;
import com.pririno.bean.util.excel.report.ProductTotal;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductService;
import com.pririno.service.basic.ProductStoreService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 产品与分销商关系 服务实现类
 */
@Service
public class ProductStoreServiceImpl implements ProductStoreService {
	/**
	 * 注入 DAO 组件
	 */
	@Resource
	private DaoSupport dao;
	/**
	 * 注入产品信息服务接口
	 */
	@Resource
	private ProductService productService;
	
	/**
	 * 新建产品分销商管控信息
	 * @param productStore
	 * @return
	 */
	@Override
	@DBLog ( description="新建商品代理控制")
	public int insertProductStore(ProductStore productStore) throws Exception {
		// A product and store pair may appear only once. On insert the entity normally has no ID
		// yet, so any existing row for the pair fails the check and -1 is returned before anything
		// is written.
		if (getProductStoreByIDAndStoreIDAndProductID(productStore.getProductStoreID(), productStore.getProductID(), productStore.getStoreID()) == false) {
			return -1;
		}

		dao.save("ProductStoreMapper.insertProductStore", productStore);
		
		// The new ID is read back from the same object, so this relies on the insert statement
		// setting productStoreID on it; if it stays null the caller gets -1.
		Integer id = productStore.getProductStoreID();
		if (id == null) {
			return -1;
		}
		return id;
	}
	
	/**
	 * 判断分销商与产品的关联是否唯一
	 * @param productStoreID
	 * @param productID
	 * @param storeID
	 * @return
	 */
	@Override
	public boolean getProductStoreByIDAndStoreIDAndProductID(Integer productStoreID, Integer productID, Integer storeID) throws Exception {
		PageData pd;
		pd = getProductStoreByStoreIDAndProductID(productID, storeID);
		
		// Returns true when no row exists for the pair, or when the existing row is the one being
		// edited. Example: existing row 8 holds product 3 and store 5; productStoreID 8 passes,
		// while 9 or null fails.
		if(pd != null) {
			Integer id = pd.getInteger("product_store_id");
			if (productStoreID == null) {
				return false;
			}
			if(!productStoreID.equals(id)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * 根据产品ID查询所有关联分销商
	 * @param productID
	 * @return
	 */
	@Override
	public List<PageData> getProductStoreByProductID(Integer productID) throws Exception {
		return (List<PageData>) dao.findForList("ProductStoreMapper.getProductStoreByProductID", productID);
	}

	/**
	 * 根据产品分销商ID获取产品分销商关联信息
	 * 
	 * @param productStoreID
	 * @return
	 */
	@Override
	public PageData getProductStore(int productStoreID) throws Exception {
		return (PageData) dao.findForObject("ProductStoreMapper.getProductStore", productStoreID);
	}

	/**
	 * 可控代理产品修改
	 */
	@Override
	@DBLog ( description="修改商品代理控制")
	public int updateProductStore(ProductStore productStore) throws Exception {
		// Same pair check as on insert, but the row's own ID is passed, so saving a row without
		// changing its pair is allowed.
		if (getProductStoreByIDAndStoreIDAndProductID(productStore.getProductStoreID(), productStore.getProductID(), productStore.getStoreID()) == false) {
			return -1;
		}
		
		return (int) dao.update("ProductStoreMapper.updateProductStore", productStore);
	}
	/**
	 * Inverts the authorized flag on the given object, which must already carry the current value.
	 * It then writes the whole object with the same update statement as updateProductStore,
	 * without the pair check.
	 */
	@Override
	@DBLog ( description="修改商品代理控制权限")
	public int changeAuthorize(ProductStore productStore) throws Exception {
		productStore.setAuthorized(!productStore.getAuthorized());
		return (int) dao.update("ProductStoreMapper.updateProductStore", productStore);
	}
	
	/**
	 * 根据分销商ID和产品ID查找产品与分销商关系
	 * @param productID
	 * @param storeID
	 * @return
	 */
	@Override
	public PageData getProductStoreByStoreIDAndProductID(Integer productID, Integer storeID) throws Exception {
		PageData pd = new PageData();
		pd.put("storeID", storeID);
		pd.put("productID", productID);
		pd = (PageData) dao.findForObject("ProductStoreMapper.getProductStoreByStoreIDAndProductID", pd);
		return pd;
	}

	/**
	 * 批量插入、修改产品与分销商可控代理关系
	 * @param inProductStores 批量新增关系
	 * @param upProductStores 批量更新关系
	 * @param userID 操作人ID
	 * @return
	 */
	@Override
	public int batchInsertAndUpdateProductStore(String inProductStores, String upProductStores, String userID) throws Exception {
		Gson gson = new Gson();
		// Both arguments must be JSON arrays of ProductStore objects; an empty array skips its
		// branch.
		List<ProductStore> inProductStoreList = gson.fromJson(inProductStores, new TypeToken<List<ProductStore>>() {}.getType());
		List<ProductStore> upProductStoreList = gson.fromJson(upProductStores, new TypeToken<List<ProductStore>>() {}.getType());
		if (inProductStoreList.size() > 0) {
			for (ProductStore ps : inProductStoreList) {
				ps.setCreatedBy(userID);
				ps.setCreatedDate(new Date());
			}
			// If the batch insert reports no rows, the call ends with -1 before any updates run.
			if (this.batchInsertProductStore(inProductStoreList) <= 0) {
				return -1;
			}
		}
		if (upProductStoreList.size() > 0) {
			for (ProductStore ps : upProductStoreList) {
				ps.setModifyBy(userID);
				ps.setModifyDate(new Date());
			}
			// Each row goes through updateProductStore, so a row whose pair belongs to another
			// link gets -1 there and is skipped, while this method still returns 1.
			this.batchUpdateProductStore(upProductStoreList);
		}
		inProductStoreList.addAll(upProductStoreList);
		return 1;
	}
	
	/**
	 * 插入产品与分销商可控代理关系
	 * @param list 可控代理关系列表
	 * @return
	 */
	@Override
	public int batchInsertProductStore(List<ProductStore> list) throws Exception {
		return (int) dao.batchSave("ProductStoreMapper.batchInsertProductStore", list);
	}
	/**
	 * 修改产品与分销商可控代理关系
	 * @param list 可控代理关系列表
	 */
	@Override
	public void batchUpdateProductStore(List<ProductStore> list) throws Exception {
		for(ProductStore ps : list) {
			this.updateProductStore(ps);
		}
	}
	
	@Override
	public List<ProductTotal> getProductTotalExcelReport(Page page) throws Exception {
		return (List<ProductTotal>) dao.findForList("ProductStoreMapper.getAgentProductTotalListPage", page);
	}

	@Override
	public List<ProductStoreExcel> getProductStoreExcel(PageData pd) throws Exception {
		return (List<ProductStoreExcel>) dao.findForList("ProductStoreMapper.getProductStoreExcel", pd);
	}

	/**
	 * Splits imported rows into inserts and updates by whether a link for the product and store
	 * already exists, then writes each group with one batch statement; returns 1 in every case
	 * that does not throw.
	 */
	@Override
	public int batchUpdateImportProductStore(List<ProductStoreExcel> list, SystemUser user) throws Exception {
		List<ProductStoreExcel> inserts = new ArrayList<>();
		List<ProductStoreExcel> updates = new ArrayList<>();
		ProductStoreExcel p;
		for (int i = 0; i < list.size(); i++) {
			p = list.get(i); 
			Integer productID = productService.getProductIDBySKU(p.getSKU());
			p.setProductID(productID);
			// The store ID arrives as text and may be in decimal form: "12.0" becomes 12 after
			// parsing as a double and truncating. Lookups see only rows stored before this call,
			// so two sheet rows for the same new pair both land in inserts.
			if (getProductStoreByStoreIDAndProductID(productID, Double.valueOf(p.getStoreID()).intValue()) != null){	
				p.setModifyBy(user.getSystemUserID().toString());
				p.setModifyDate(new Date());	
				updates.add(p);
			} else {
				p.setCreatedDate(new Date());
				p.setCreatedBy(user.getSystemUserID().toString());	
				inserts.add(p);
			}
		}
		if(inserts.size()> 0) {
			dao.batchSave("ProductStoreMapper.batchInsertImportProductStore", inserts);
		}
		if(updates.size()> 0) {
			dao.batchUpdate("ProductStoreMapper.batchUpdateImportProductStore", updates);
		}
		return 1;
	}

	@Override
	public List<ProductStoreExcel> getProductStoreExcelByStore(PageData pd) throws Exception {
		return (List<ProductStoreExcel>) dao.findForList("ProductStoreMapper.getProductStoreExcelByStore", pd);
	}
	
	@Override
	public BigDecimal getProductPriceCost(int productID, int storeID) throws Exception {
		HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("productID", productID);
        params.put("storeID", storeID);
		return (BigDecimal) dao.findForObject("ProductStoreMapper.getProductPriceCost", params);
	}

}
