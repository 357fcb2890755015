/*
 * Serves product categories through DaoSupport mapper statements. It builds two-level
 * parent/children lists and creates, edits and deletes categories. Insert and update first check
 * the name against existing categories. They can then store an uploaded logo through UploadImage
 * and PhotoService and put the resulting photo ID on the bean before it is saved. New categories
 * get a unique code with prefix "CA", generated by RandomCode with getCategoryIDByCode supplied as
 * its lookup. Deleting updates the child rows first and only then the category itself; if the
 * child update reports no rows, the category is left untouched.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Category;
import com.pririno.bean.basic.Photo;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.CategoryService;
import com.pririno.service.basic.PhotoService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;
import com.pririno.util.UploadImage;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 商品分类服务方法实现
 * 
 *
 */
@Service
public class CategoryServiceImpl implements CategoryService {

	@Resource
	private DaoSupport dao;
	@Resource
	private PhotoService photoService;

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCategoryList(PageData pd) throws Exception {
		// Each top-level row gets its children attached under the "children" key. The caller's pd
		// is reused as the child query parameter, so its category_id is overwritten on every pass
		// and ends up holding the last parent's ID.
		List<PageData> pds = (List<PageData>) dao.findForList("CategoryMapper.getCategoryList", pd);
		for (PageData p : pds) {
			pd.put("category_id", p.get("category_id").toString());
			List<PageData> children = (List<PageData>) dao.findForList("CategoryMapper.getChildrenCategoryList", pd);
			p.put("children", children);
		}

		return pds;
	}

	@Override
	@DBLog(description = "新建商品分类")
	public int insertCategory(Category category, MultipartFile photo) throws Exception {

		// The name check runs before any upload, so a rejected duplicate leaves no stored file or
		// photo row behind; any ID above zero means the name is already taken.
		int id = getCategoryIDByName(category.getCategoryName());
		if (id > 0) {
			return -1;
		}

		// Without an upload, logoPhotoID stays whatever the caller set on the bean.
		if (!photo.isEmpty()) {
			// 将上传的图片保存在服务器中
			String photoPath = UploadImage.uploadPic(photo, 4);
			Photo logo = new Photo();
			logo.setPhotoTypeID(4);
			logo.setPhotoPath(photoPath);
			logo.setCreatedBy(category.getCreatedBy());
			logo.setCreatedDate(new Date());
			// 将照片信息保存在数据库中
			Integer photoID = photoService.insertPhotoSelective(logo);
			category.setLogoPhotoID(photoID);
		}

		/* 此处增加唯一分类编号 */
		String categoryCode = RandomCode.generateNoRepeatCode("CA", this::getCategoryIDByCode);
		// The code from RandomCode is set before the save so that the insert statement stores it.
		category.setCategoryCode(categoryCode);

		dao.save("CategoryMapper.insertCategory", category);
		// The new ID is read back from the bean after the save. When the insert did not fill it,
		// -1 is returned, the same value used for a duplicate name.
		Integer categoryID = category.getCategoryID();
		if (categoryID == null) {
			return -1;
		}
		return categoryID;
	}

	@Override
	public int getCategoryIDByName(String categoryName) throws Exception {

		// Empty or null names and names with no match both give -1, so callers treat only positive
		// results as an existing category.
		if (StringUtils.isEmpty(categoryName)) {
			return -1;
		}

		Integer categoryID = (Integer) dao.findForObject("CategoryMapper.getCategoryIDByNameInAll", categoryName);
		if (categoryID == null) {
			return -1;
		}
		return categoryID;
	}

    @Override
    public int getCategoryIDByCode(String categoryCode) throws Exception {
        if (StringUtils.isEmpty(categoryCode)) {
            return -1;
        }

        Integer categoryID = (Integer) dao.findForObject("CategoryMapper.getCategoryIDByCodeInAll",
                categoryCode);
        if (categoryID == null) {
            return -1;
        }
        return categoryID;
    }

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getParentCategoryForSpinnerIncludeNoShow() throws Exception {
		return (List<PageData>) dao.findForList("CategoryMapper.getParentCategoryForSpinnerIncludeNoShow", null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getParentCategoryForSpinner() throws Exception {
		return (List<PageData>) dao.findForList("CategoryMapper.getParentCategoryForSpinner", null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCategoryForSpinner() throws Exception {
		// One child query runs per parent, so five parents cost six queries in all.
		List<PageData> pds = getParentCategoryForSpinner();

		for (PageData pd : pds) {

			List<PageData> children = getChildrenCategoryByParentID(pd.get("category_id").toString());
			pd.put("children", children);
		}

		return pds;
	}

	@SuppressWarnings("unchecked")
	private List<PageData> getChildrenCategoryByParentID(String categoryID) throws Exception {
		return (List<PageData>) dao.findForList("CategoryMapper.getChildrenCategoryByParentID", categoryID);
	}

	@Override
	public PageData getCategory(int categoryID) throws Exception {
		return (PageData) dao.findForObject("CategoryMapper.getCategory", categoryID);
	}

	@Override
	@DBLog(description = "修改商品分类")
	public int updateCategory(Category category, MultipartFile photo) throws Exception {
		int id = getCategoryIDByName(category.getCategoryName());
		// categoryID must be set, since it is unboxed to int here. A name match on the category's
		// own row passes: saving category 7 with a name held by 7 continues, while a name held by
		// 9 returns -1.
		int categoryID = category.getCategoryID();
		if (id > 0 && id != categoryID) {
			return -1;
		}

		if (!photo.isEmpty()) {

			// 先删除原照片信息
			if (category.getLogoPhotoID() != null) {
				photoService.deletePhoto(category.getLogoPhotoID());
			}

			// 将上传的图片保存在服务器中
			String photoPath = UploadImage.uploadPic(photo, 4);
			Photo logo = new Photo();
			logo.setPhotoTypeID(4);
			logo.setPhotoPath(photoPath);
			logo.setCreatedBy(category.getModifyBy());
			logo.setCreatedDate(new Date());
			// 将照片信息保存在数据库中
			Integer photoID = photoService.insertPhotoSelective(logo);
			category.setLogoPhotoID(photoID);
		}

		// Returns the row count reported by the update mapper.
		return (Integer) dao.update("CategoryMapper.updateCategory", category);
	}

	@Override
	@DBLog(description = "删除商品分类")
	public int deleteCategory(Category category) throws Exception {

		// Every child row is stamped with the deleter's modifyBy and modifyDate so the batch
		// update records who changed them.
		List<PageData> pds = getCategoryChildList(category.getCategoryID());

		if (pds.size() > 0) {
			for (int i = 0; i < pds.size(); i++) {
				PageData pd = pds.get(i);
				pd.put("modifyBy", category.getModifyBy());
				pd.put("modifyDate", category.getModifyDate());
			}
		}

		if (pds.size() > 0) {
			// All children go in one updateCategoryChild call. A count of zero or less returns -1
			// before the category itself is touched.
			int flag = (Integer) dao.update("CategoryMapper.updateCategoryChild", pds);
			if (flag <= 0) {
				return -1;
			}
		}
		return (Integer) dao.update("CategoryMapper.updateCategory", category);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCategoryChildList(Integer categoryID) throws Exception {
		return (List<PageData>) dao.findForList("CategoryMapper.getCategoryChildList", categoryID);
	}

	@Override
	@DBLog(description = "修改分类显示状态")
	public int updateShow(Category category) throws Exception {
		// Uses the same updateCategory statement as an edit, so which columns change depends on
		// the fields set on the bean.
		return (Integer) dao.update("CategoryMapper.updateCategory", category);
	}

}
