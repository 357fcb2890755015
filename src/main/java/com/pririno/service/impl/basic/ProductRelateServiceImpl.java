/*
 * Service for product-to-product relations. updateProductRelate filters the chosen products
 * against the product itself and its existing relations, then batch-inserts the rest. Listing and
 * deletion pass straight to mapper statements through DaoSupport.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductRelate;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductRelateService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductRelateServiceImpl implements ProductRelateService {
	
	@Resource
	private DaoSupport dao;
	

	/**
	 * 修改商品的相关商品
	 * updateProductRelate
	 * 输入：List<Integer> products, Integer productID, Integer userID
	 * 返回：-1 - 去掉自己和已关联的商品后，被选商品为空。 
	 * 		插入的关联商品数量 - 正常情况
	 */
	@Override
	@DBLog( description = "修改商品的相关商品")
	public int updateProductRelate(List<Integer> products, Integer productID, Integer userID) throws Exception {
		//删除所有已经添加的商品（添加自己，或者被选商品中有相同的）
		List<Integer> oldProducts = getProductRelateByProductID(productID);
		// Adding the product's own id keeps it from being related to itself; the list returned by
		// the lookup is changed in place.
		oldProducts.add(productID);
		List<Integer> result=new ArrayList<Integer>();	
		for (Integer integer : oldProducts) {
			if(products.contains(integer)){
				result.add(integer);
			}
		}
		// This changes the caller's list. Example: existing relations [3, 4], productID 1 and
		// products [1, 4, 5] leave [5] and insert one row, while products [1, 4] leave nothing and
		// return -1. Repeats inside products are not merged, so [5, 5] gives two rows.
		products.removeAll(result);
		
		if(products.size() == 0) {
			return -1;
		}
		
		//批量插入
		List<ProductRelate> prs = new ArrayList<ProductRelate>();
		for(Integer i : products) {
			ProductRelate p = new ProductRelate();
			// userID must be non-null because toString is called on it.
			p.setCreatedBy(userID.toString());
			p.setCreatedDate(new Date());
			p.setRelateProductID(i);
			p.setProductID(productID);
			prs.add(p);
		}
		// The count from dao.save is cast to int and returned.
		return (int)dao.save("ProductRelateMapper.insertProductRelate", prs);
	}

	/**
	 * getProductRelateListPage
	 * 输入：Page p 分页结果
	 * 返回：List<PageData>
	 */
	@Override
	public List<PageData> getProductRelateListPage(Page p) throws Exception {
		return (List<PageData>)dao.findForList("ProductRelateMapper.getProductRelateListPage", p);
	}

	/**
	 * 删除相关商品
	 * deleteProductRelated
	 * 输入：relateProductID
	 * 返回：1 - 删除成功，0 - 删除失败
	 */
	@Override
	@DBLog( description = "删除商品的相关商品")
	public int deleteProductRelated(int relateProductID) throws Exception {
		return (int) dao.delete("ProductRelateMapper.deleteProductRelated", relateProductID);
	}
	
	
	/**
	 * getProductRelateByProductID
	 * 通过productID得到所有关联商品
	 * List<Integer>
	 */
	private List<Integer> getProductRelateByProductID(Integer productID) throws Exception {
		return (List<Integer>) dao.findForList("ProductRelateMapper.getProductRelateByProductID", productID);
	}

}
