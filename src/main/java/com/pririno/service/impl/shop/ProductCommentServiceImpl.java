/*
 * Lists product comments and records replies with optional photos. Loading by ID runs one query
 * for the comments, then one photo query per comment, and stores each photo list under the
 * "photos" key. Saving a reply inserts the comment row first so its generated key exists, then
 * uploads each non-empty file and batch-inserts photo rows carrying that key.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.ProductComment;
import com.pririno.bean.shop.ProductCommentPhoto;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.ProductCommentPhotoService;
import com.pririno.service.shop.ProductCommentService;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.UploadImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProductCommentServiceImpl implements ProductCommentService {
	
	@Resource
	private DaoSupport dao;
	
	@Resource
	private ProductCommentPhotoService productCommentPhotoService;
	
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getProductCommentListPage(Page pg) throws Exception {
		return (List<PageData>) dao.findForList("ProductCommentMapper.getProductCommentListPage", pg);
	}
	
	/** 
	 * <p>Title: getProductCommentListByID</p> 
	 * <p>Description: </p>   
	 * @param id
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductCommentService#getProductCommentListByID(int) 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getProductCommentListByID(int id) throws Exception {
		List<PageData> pds = (List<PageData>) dao.findForList("ProductCommentMapper.getProductCommentListByID", id);
		for (PageData pageData : pds) {
			// One extra query per row; each row must carry a product_comment_id column for the
			// lookup.
			List<PageData> photos = productCommentPhotoService.getProductCommentPhotoListByCommentID(pageData.getInteger("product_comment_id"));
			pageData.put("photos", photos);
		}
		return pds;
	}
	
	/** 
	 * <p>Title: insertProductCommentReply</p> 
	 * <p>Description: </p>   
	 * @param productComment
	 * @param multipartFiles
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.ProductCommentService#insertProductCommentReply(com.pririno.bean.shop.ProductComment, java.util.List) 
	 */
	@Override
	public int insertProductCommentReply(ProductComment productComment,List<MultipartFile> multipartFiles) throws Exception {
		dao.save("ProductCommentMapper.insertProductCommentReply", productComment);
		Integer productCommentID = productComment.getProductCommentID();
		
		// Without a generated key no photo could be linked, so the method stops before uploading
		// anything.
		if(productCommentID == null){
			return -1;
		}
		
		List<ProductCommentPhoto> pps = new ArrayList<ProductCommentPhoto>();
		int i = 1;
		for (MultipartFile photo : multipartFiles) {
			// Empty parts (size 0) are skipped without using a serial number, so serials stay
			// consecutive: file sizes [10, 0, 5] give serial numbers 1 and 2.
			if (!(photo.getSize() > 0)) {
            	continue;
            }
            String photoPath = UploadImage.uploadPic(photo, 12);
            ProductCommentPhoto productCommentPhoto = new ProductCommentPhoto();
            productCommentPhoto.setProductCommentID(productCommentID);
            productCommentPhoto.setPhotoPath(photoPath);
            productCommentPhoto.setCreatedBy(productComment.getReplyBy());
            productCommentPhoto.setCreatedDate(new Date());
            productCommentPhoto.setSerialNo(i);
            i++;
            
            pps.add(productCommentPhoto);
		}
		
		// When every file was empty, the batch call is skipped and the reply ID is still returned.
		if(pps.size() > 0){
			int photoNum = productCommentPhotoService.batchInsertProductCommentPhoto(pps);
			if(photoNum < 0 ){
				// The comment row saved above stays in place; -1 only reports the photo failure.
				return -1;
			}
		}
		
		return productCommentID;
	}

}
