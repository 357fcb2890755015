/*
 * Saves product videos and reads or updates a product's main video through DaoSupport mapper
 * statements; insert returns the new ID or -1.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductVideo;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductVideoService;
import com.pririno.util.PageData;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductVideoServiceImpl implements ProductVideoService {
	
	/**
	 * 注入 DAO 组件
	 */
	@Resource
	private DaoSupport dao;
	
	/**
	 * 插入商品视频
	 * @param pv
	 * @return
	 * @throws Exception
	 */
	@Override
	public int insertProductVideo(ProductVideo pv) throws Exception {
		dao.save("ProductVideoMapper.insertProductVideo", pv);
		// The ID is read back from the saved object, so this relies on the insert statement
		// setting productVideoID on it; if it stays null, -1 is returned.
		Integer productVideoID = pv.getProductVideoID();
		if (productVideoID == null) {
			return -1;
		}
		return productVideoID;
	}
	
	/**
	 * 根据商品ID查询商品主图视频
	 * @param productID
	 * @return
	 * @throws Exception
	 */
	@Override
	public PageData getMainProductVideoByProductID(int productID) throws Exception {
		return (PageData) dao.findForObject("ProductVideoMapper.getMainProductVideoByProductID", productID);
	}
	
	/**
	 * 修改商品主图视频
	 */
	@Override
	public int updateMainProductVideo(ProductVideo productVideo) throws Exception{
		return (int) dao.update("ProductVideoMapper.updateMainProductVideo", productVideo);
	}
}
