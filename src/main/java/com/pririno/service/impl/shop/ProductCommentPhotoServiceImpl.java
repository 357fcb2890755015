/*
 * Stores and lists photos attached to product comments through the shared DaoSupport; the comment
 * service in this package calls both methods through ProductCommentPhotoService, once to
 * batch-save reply photos and once per loaded comment to fetch its photos.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.ProductCommentPhoto;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.ProductCommentPhotoService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductCommentPhotoServiceImpl implements ProductCommentPhotoService {
	
	@Resource
	private DaoSupport dao;
	/** 
	 * <p>Title: batchInsertProductCommentPhoto</p> 
	 * <p>Description: </p>   
	 * @param pps
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductCommentPhotoService#batchInsertProductCommentPhoto(java.util.List) 
	 */
	@Override
	public int batchInsertProductCommentPhoto(List<ProductCommentPhoto> pps) throws Exception {
		// The whole list goes to one batchSave call; ProductCommentServiceImpl treats a negative
		// result as failure.
		return (Integer) dao.batchSave("ProductCommentPhotoMapper.batchInsertProductCommentPhoto", pps);
	}
	
	/** 
	 * <p>Title: getProductCommentPhotoListByCommentID</p> 
	 * <p>Description: </p>   
	 * @param productCommentID
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductCommentPhotoService#getProductCommentPhotoListByCommentID(java.lang.Integer) 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getProductCommentPhotoListByCommentID(Integer productCommentID) throws Exception {
		// Filtered by a single comment ID, so a caller loading many comments runs this once per
		// comment.
		return (List<PageData>) dao.findForList("ProductCommentPhotoMapper.getProductCommentPhotoListByCommentID", productCommentID);
	}

}
