/*
 * Service for a product's photo records, handing each operation to a mapper statement through the
 * shared DaoSupport. Inserts return the id read back from the bean. Updates and the soft delete
 * reuse one update statement. updateMainPhoto first clears the product's current main photo, found
 * through a private lookup, and only then updates the requested photo.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductPhoto;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductPhotoService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductPhotoServiceImpl implements ProductPhotoService{

	@Resource
	private DaoSupport dao;
	
	/**
	 * 新建商品图片
	 * insertProductPhoto
	 * 输入：ProductPhoto
	 * 返回：插入id
	 * 错误代码： -1 - 插入失败
	 */
	@Override
	@DBLog(description = "新建商品图片")
	public int insertProductPhoto(ProductPhoto productPhoto) throws Exception {
		dao.save("ProductPhotoMapper.insertProductPhoto", productPhoto);
		// The id is read from the bean after the save; if it is still null the method reports -1
		// instead of throwing.
		Integer id = productPhoto.getProductPhotoID();
		if(id == null) {
			return -1;
		}
		return id;
	}
	
	/**
	 * getProductPhotoByProductID
	 * 输入：productID
	 * 返回：List<PageData>
	 */
	@Override
	public List<PageData> getProductPhotoByProductID(int productID) throws Exception {
		return (List<PageData>) dao.findForList("ProductPhotoMapper.getProductPhotoByProductID", productID);
	}

	/**
	 * 删除商品图片，实际不删除，只更新记录
	 * deleteProductPhoto
	 * 输入：ProductPhoto
	 * 返回：1 - 成功，0 - 更新不成功
	 */
	@Override
	@DBLog(description = "删除商品图片")
	public int deleteProductPhoto(ProductPhoto productPhoto) throws Exception {
		// Runs the same statement as updateProductPhoto, so the fields set on the bean decide what
		// the soft delete changes.
		return (int) dao.update("ProductPhotoMapper.updateProductPhoto", productPhoto);
	}

	/**
	 * 修改商品主图片
	 * updateMainPhoto
	 * 输入：ProductPhoto 
	 * 返回：1 - 更新成功，0 - 更新不成功，-1 - 取消原主图片失败
	 */
	@Override
	@DBLog(description = "修改商品主图片")
	public int updateMainPhoto(ProductPhoto productPhoto) throws Exception {
		// Example: product 5 has main photo 12 and the request is for photo 14. Photo 12 is saved
		// with mainPhoto false, the caller's modifier and the current time, then photo 14 is
		// updated from the caller's bean. If clearing 12 changes nothing, -1 is returned and 14 is
		// left untouched.
		int productPhotoID = getHaveMainPhotoByProductID(productPhoto.getProductID());
		if(productPhotoID > 0) {
			ProductPhoto p = new ProductPhoto();
			p.setProductPhotoID(productPhotoID);
			p.setMainPhoto(false);
			p.setModifyBy(productPhoto.getModifyBy());
			p.setModifyDate(new Date());
			int flag = updateProductPhoto(p);
			if(flag<=0) {
				return -1;
			}
		}
		return updateProductPhoto(productPhoto);	
	}

	/**
	 * 修改商品图片
	 * updateProductPhoto
	 * 输入：ProductPhoto 
	 * 返回：1 - 更新成功，0 - 更新不成功
	 */
	@Override
	@DBLog(description = "修改商品图片")
	public int updateProductPhoto(ProductPhoto productPhoto) throws Exception {
		return (int) dao.update("ProductPhotoMapper.updateProductPhoto", productPhoto);
	}


	/**
	 * 批量插入商品图片
	 * batchInsertProductPhoto
	 * 输入：批量ProductPhoto
	 * 返回：插入的图片数量， 一般应该和输入数量相同
	 */
	@Override
	public int batchInsertProductPhoto(List<ProductPhoto> pps) throws Exception {
		// The batch insert goes through dao.update and its returned count is cast to int.
		return (int) dao.update("ProductPhotoMapper.batchInsertProductPhoto", pps);
	}
	
	/**
	 * getHaveMainPhotoByProductID
	 * 通过productID得到主图片ID
	 * 如果没有主图片，返回-1
	 */
	private int getHaveMainPhotoByProductID(Integer productID) throws Exception {
		Integer productPhotoID = (Integer) dao.findForObject("ProductPhotoMapper.getHaveMainPhotoByProductID", productID);
		// A missing main photo maps to -1, which the caller's greater-than-zero test skips.
		if(productPhotoID == null) {
			return -1;
		} else {
			return productPhotoID;
		}
	}

}
