/*
 * Manages product attributes through AttributeMapper statements on the shared DaoSupport: lookups
 * by name and by code, insert, edit, paged listing and a full list for selection widgets. Insert
 * and update first look the name up so two attributes cannot share one. A new attribute gets a
 * code generated with the prefix "PA", and getAttributeIDByCode is the lookup given to the
 * generator.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Attribute;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.AttributeService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/** Attribute接口实现类
 */
@Service
public class AttributeServiceImpl implements AttributeService {

	@Resource
	private DaoSupport dao;

	/**
	 * Returns the ID of the attribute with this name, or -1 for an empty name or no match, so
	 * callers treat only a positive result as taken.
	 */
	@Override
	public int getAttributeIDByName(String attributeName) throws Exception {
		if(StringUtils.isEmpty(attributeName)){
			return -1;
		}
		Integer i = (Integer) dao.findForObject("AttributeMapper.getAttributeIDByNameInAll", attributeName);

		if(i == null){
			return -1;
		} else {
			return i;
		}
	}

	/** 新增商品属性
	 * @param attribute 属性实体
	 * @return int
	 */
	@Override
	@DBLog(description="新增商品属性")
	public int insertAttribute(Attribute attribute) throws Exception {
		int i = getAttributeIDByName(attribute.getAttributeName());

		//若属性名称已存在（i不为0或负数）
		if(i > 0){
			return -1;
		}

		// getAttributeIDByCode returns -1 for a code with no row, and is the lookup the generator
		// is handed.
		String attributeCode = RandomCode.generateNoRepeatCode("PA", this::getAttributeIDByCode);
		attribute.setAttributeCode(attributeCode);

		dao.save("AttributeMapper.insertAttribute", attribute);

		// The new key is read back from the entity after the save; null is reported as -1.
		Integer attributeID = attribute.getAttributeID();

		//若新建属性接口调用失败，则返回-1
		if (attributeID == null) {
			return -1;
		}

		return attributeID;
	}

	/** 根据id查找已存在的Attribute
	 * @param id 属性id
	 * @return PageData 存在的Attribute数据
	 */
	@Override
	public PageData getAttribute(int id) throws Exception {
		return (PageData) dao.findForObject("AttributeMapper.getAttribute", id);
	}

	/** 多条件分页查询Attribute列表
	 * @param p 分页类
	 * @return List<PageData> Attribute数据列表
	 */
	@Override
	public List<PageData> getAttributeListPage(Page p) throws Exception {
		return (List<PageData>)dao.findForList("AttributeMapper.getAttributeListPage", p);
	}

	/** 修改商品属性
	 * @param attribute 属性实体
	 * @return int
	 */
	@Override
	@DBLog(description="修改商品属性")
	public int updateAttribute(Attribute attribute) throws Exception {
		int i = getAttributeIDByName(attribute.getAttributeName());

		// The attribute must carry an ID, since it is unboxed to int here.
		int attributeID = attribute.getAttributeID();
		//若属性名称已存在
		if(i > 0 && i != attributeID){
			// A name already held by this same attribute passes: with ID 4 and i = 4 the update
			// goes ahead, while i = 6 returns -1.
			return -1;
		}
		return (int) dao.update("AttributeMapper.updateAttribute", attribute);
	}

	/** 删除属性
	 * @param attribute 属性
	 * @return int
	 */
	@Override
	@DBLog(description="删除商品属性")
	public int deleteAttribute(Attribute attribute) throws Exception {
		// Deletion runs the same update statement as editing, so its effect depends on the fields
		// set on the attribute passed in.
		return (int) dao.update("AttributeMapper.updateAttribute", attribute);
	}

	/** 查找所有的Attribute
	 * @return List<PageData> Attribute数据列表
	 */
	@Override
	public List<PageData> getAttributeForSpinner() throws Exception {
		return (List<PageData>)dao.findForList("AttributeMapper.getAttributeForSpinner", null);
	}

	/**
	 * Returns the ID of the attribute with this code, or -1 for an empty code or no match.
	 */
	@Override
	public int getAttributeIDByCode(String attributeCode) throws Exception {
		if(StringUtils.isEmpty(attributeCode)){
			return -1;
		}
		Integer i = (Integer) dao.findForObject("AttributeMapper.getAttributeIDByCodeInAll", attributeCode);

		if(i == null){
			return -1;
		} else {
			return i;
		}
	}
}
