package com.pririno.service.impl.shop;

import com.pririno.bean.shop.ProductGroup;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.ProductGroupService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 
 * <p>
 * Description:商品套餐业务层
 * </p>
 */
@Service
public class ProductGroupServiceImpl implements ProductGroupService {

	@Resource
	private DaoSupport dao;

	@Override
	@DBLog(description = "新建套餐")
	public int insertProductGroup(ProductGroup productGroup) throws Exception {
		// Any positive ID means the name is already taken, so -1 is returned before anything is
		// saved.
		int id = getProductGroupIDByName(productGroup.getGroupName());
		if (id > 0) {
			// 套餐名称重复
			return -1;
		}
		dao.save("ProductGroupMapper.insertProductGroup", productGroup);
		// The ID is read back from the saved object. If it is null, the insert reports -1.
		Integer productGroupID = productGroup.getProductGroupID();

		if (productGroupID == null) {
			return -1;
		} else {
			return productGroupID;
		}
	}

	/**
	 * <p>
	 * Title: getProductGroup
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param productGroupID
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductGroupService#
	 *      getProductGroup(int)
	 */
	@Override
	public PageData getProductGroup(int productGroupID) throws Exception {
		return (PageData) dao.findForObject("ProductGroupMapper.getProductGroup", productGroupID);
	}

	/**
	 * <p>
	 * Title: getProductGroupIDByName
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param groupName
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductGroupService#
	 *      getProductGroupIDByName(java.lang.String)
	 */
	@Override
	public int getProductGroupIDByName(String groupName) throws Exception {
		// A null or empty name returns -1, the same as no match, so callers skip the duplicate
		// check.
		if (StringUtils.isEmpty(groupName)) {
			return -1;
		}
		Integer productGroupID = (Integer) dao.findForObject("ProductGroupMapper.getProductGroupIDByNameInAll", groupName);
		// A missing row maps to -1, so only a positive result means a group with this name exists.
		return productGroupID == null ? -1 : productGroupID;
	}

	/**
	 * <p>
	 * Title: updateProductGroup
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param productGroup
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductGroupService#
	 *      updateProductGroup(com.pririno.bean.shop.ProductGroup)
	 */
	@Override
	@DBLog(description = "修改套餐")
	public int updateProductGroup(ProductGroup productGroup) throws Exception {
		int id = getProductGroupIDByName(productGroup.getGroupName());
		// Unboxing throws NullPointerException if the ID is not set.
		int productGroupID = productGroup.getProductGroupID();
		// A name that matches this same group is allowed. Only a different group's ID rejects the
		// update.
		if (id > 0 && id != productGroupID) {
			// 套餐名称重复
			return -1;
		}
		return (Integer) dao.update("ProductGroupMapper.updateProductGroup", productGroup);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getProductGroupListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("ProductGroupMapper.getProductGroupListPage", page);
	}

	/**
	 * <p>
	 * Title: getProductPriceTotal
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param pd
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductGroupService#
	 *      getProductPriceTotal(com.pririno.util.PageData)
	 */
	@Override
	public ProductGroup getProductPriceTotal(PageData pd) throws Exception {
		// The returned group carries the product price total and the discount that
		// ProductGroupDetailServiceImpl compares.
		return (ProductGroup) dao.findForObject("ProductGroupMapper.getProductPriceTotal", pd);
	}

	/**
	 * <p>
	 * Title: updateProductGroupPublished
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param productGroup
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductGroupService#updateProductGroupPublished(com.pririno.bean.shop.ProductGroup)
	 */
	@Override
	@DBLog(description = "修改套餐的启用状态")
	public int updateProductGroupPublished(ProductGroup productGroup) throws Exception {
		// This skips the duplicate-name check and uses the same update mapping. Only the fields
		// set on the passed group decide what changes.
		return (Integer) dao.update("ProductGroupMapper.updateProductGroup", productGroup);
	}

	/**
	 * 
	 * <p>
	 * Title: deleteProductGroup
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param productGroup
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductGroupService#deleteProductGroup(com.pririno.bean.shop.ProductGroup)
	 */
	@Override
	@DBLog(description = "删除套餐")
	public int deleteProductGroup(ProductGroup productGroup) throws Exception {
		// Removal goes through the update mapping, not a delete, with the passed group's fields
		// deciding what changes.
		return (Integer) dao.update("ProductGroupMapper.updateProductGroup", productGroup);
	}
}
