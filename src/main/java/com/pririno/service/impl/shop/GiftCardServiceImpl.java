package com.pririno.service.impl.shop;

import com.pririno.bean.basic.Photo;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.GiftCard;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PhotoService;
import com.pririno.service.shop.GiftCardService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.UploadImage;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description 礼品卡业务实现
 */
@Service
public class GiftCardServiceImpl implements GiftCardService {

	@Resource
	private DaoSupport dao;

	@Resource
	private PhotoService photoService;

	/**
	 * 获取礼品卡管列表
	 * @param p 分页信息
	 * @return 礼品卡信息列表
	 * @throws Exception 异常
	 */
	@Override
	public List<PageData> getGiftCardListPage(Page p) throws Exception {
		// Returns one page of gift cards. The paging filters travel inside p to the mapper.
		return (List<PageData>) dao.findForList("GiftCardMapper.getGiftCardListPage", p);
	}

	/**
	 * 获取礼品卡订单列表
	 * @param p 分页信息
	 * @return 礼品卡信息列表
	 * @throws Exception 异常
	 */
	@Override
	public List<PageData> getGiftCardOrderListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("OrderGiftCardMapper.getOrderGiftCardListPage", p);
	}

	/**
	 * 获取礼品卡详情
	 * @param giftCardID 礼品卡id
	 * @return 礼品卡信息
	 * @throws Exception 异常
	 */
	@Override
	public PageData getGiftCardByID(Integer giftCardID) throws Exception {
		// Returns null when no card has this id.
		return (PageData) dao.findForObject("GiftCardMapper.getGiftCardByID", giftCardID);
	}

	/**
	 * 新建礼品卡信息
	 * @param giftCard 礼品卡信息
	 * @param photo 图片
	 * @param adminUser 操作人
	 * @return 礼品卡id
	 * @throws Exception 异常
	 */
	@Override
	@DBLog(description = "新建礼品卡")
	public Integer insertGiftCard(GiftCard giftCard, MultipartFile photo, SystemUser adminUser) throws Exception {
		// 判断是否已存在
		int id = getGiftCardByNameInAll(giftCard.getCardName());
		// A positive id means the name is already used. The check runs before the upload, so a
		// rejected duplicate never stores a photo.
		if (id > 0) {
			// -2 marks a duplicate name, and -1 marks a failed insert. Callers must tell these two
			// codes apart.
			return -2;
		}
		// 上传图片
		this.uploadImage(giftCard, photo, adminUser);
		// 设置默认值
		giftCard.setCreatedDate(new Date());
		// On creation the creator and the last modifier are the same user. The two new Date()
		// calls may differ by a few milliseconds.
		giftCard.setCreatedBy(adminUser.getSystemUserID().toString());
		// 设置默认值
		giftCard.setModifyDate(new Date());
		giftCard.setModifyBy(adminUser.getSystemUserID().toString());
		// 数据库存储
		dao.save("GiftCardMapper.insertGiftCard", giftCard);
		// The insert is expected to write the generated key back into giftCard. If it does not,
		// the id stays null and -1 is returned.
		if (giftCard.getGiftCardID() == null) {
			return -1;
		} else {
			return giftCard.getGiftCardID();
		}
	}

	/**
	 * 更新礼品卡信息
	 * @param giftCard 礼品卡信息
	 * @param photo 图片
	 * @param adminUser 操作人信息
	 * @return 礼品卡id
	 * @throws Exception 异常
	 */
	@Override
	@DBLog(description = "修改礼品卡")
	public Integer updateGiftCard(GiftCard giftCard, MultipartFile photo, SystemUser adminUser) throws Exception {
		// 上传图片
		this.uploadImage(giftCard, photo, adminUser);
		// 设置默认值
		giftCard.setModifyDate(new Date());
		// The result of the update is not checked. Any card that already carries an id returns
		// that id, even if no row matched.
		giftCard.setModifyBy(adminUser.getSystemUserID().toString());
		// 执行更新
		dao.update("GiftCardMapper.updateGiftCard", giftCard);
		if (giftCard.getGiftCardID() == null) {
			return -1;
		} else {
			return giftCard.getGiftCardID();
		}
	}

	/**
	 * 上传图片
	 * @param giftCard 礼品卡信息
	 * @param photo 图片
	 * @param adminUser 操作人信息
	 * @throws Exception 异常
	 */
	public void uploadImage(GiftCard giftCard, MultipartFile photo, SystemUser adminUser) throws Exception {
		// 上传图片
		if (!photo.isEmpty()) {
			// 进行文件上传,并返回文件的路径
			String photoPath = UploadImage.uploadPic(photo, 2);
			// 将图片信息存入商品图片表
			Photo giftCardPhoto = new Photo();
			// Photo type 6 and upload category 2 are values the photo tables already use. Both
			// must stay in step with them.
			giftCardPhoto.setPhotoTypeID(6);
			giftCardPhoto.setPhotoPath(photoPath);
			giftCardPhoto.setCreatedBy(adminUser.getSystemUserID().toString());
			giftCardPhoto.setCreatedDate(new Date());
			Integer photoID = photoService.insertPhotoSelective(giftCardPhoto);
			// When the upload is empty, photoID is left as it is. The card then keeps whatever
			// photo reference it already had.
			giftCard.setPhotoID(photoID);
		}
	}

	/**
	 * 删除礼品卡
	 * @param giftCardID 礼品卡id
	 * @return 删除结果
	 * @throws Exception 异常
	 */
	@Override
	@DBLog(description = "删除礼品卡")
	public Integer deleteGiftCard(Integer giftCardID) throws Exception {
		// Returns the affected row count, which is 0 when no card matched the id.
		return (int) dao.update("GiftCardMapper.deleteGiftCard", giftCardID);
	}

	/**
	 * 通过名称查询礼品卡有无重复
	 * @param giftCardName 礼品卡名称
	 * @return 有重复返回礼品卡ID,否则返回-1
	 * @throws Exception 异常
	 */
	@Override
	public int getGiftCardByNameInAll(String giftCardName) throws Exception {
		// 如果礼品卡名称为空,返回-1
		if (StringUtils.isEmpty(giftCardName)) {
			// An empty or null name is never reported as a duplicate.
			return -1;
		} else {
			Integer giftCardID = (Integer) dao.findForObject("GiftCardMapper.getGiftCardByNameInAll", giftCardName);
			if (giftCardID == null) {
				return -1;
			} else {
				return giftCardID;
			}
		}
	}
}
