/*
 * Manages attribute groups: name and code lookups, inserting, editing, paged listing and a full
 * list for selection widgets, all through AttributeGroupMapper statements on the shared
 * DaoSupport. Names are kept unique by calling getAttributeGroupIDByName before insert and update.
 * Each new group gets a code generated with the prefix "AG", and getAttributeGroupIDByCode is
 * handed to the generator as its lookup. The lookups map an empty argument or a missing row to -1.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.AttributeGroup;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.AttributeGroupService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/** AttributeGroup接口实现类
 */
@Service
public class AttributeGroupServiceImpl implements AttributeGroupService {

	@Resource
	private DaoSupport dao;

	/** 通过name查找已存在的AttributeGroup的id
	 * @param attributeGroupName 属性组合名称
	 * @return int 存在的AttributeGroup的id
	 */
	@Override
	public int getAttributeGroupIDByName(String attributeGroupName) throws Exception {
		// An empty or null name never reaches the database and counts as not found.
		if(StringUtils.isEmpty(attributeGroupName)){
			return -1;
		}
		Integer i = (Integer) dao.findForObject("AttributeGroupMapper.getAttributeGroupIDByNameInAll", attributeGroupName);

		if(i == null){
			return -1;
		} else {
			return i;
		}
	}

	/** 新增商品属性组合
	 * @param attributeGroup 属性组合实体
	 * @return int
	 */
	@Override
	@DBLog(description="新建属性组合")
	public int insertAttributeGroup(AttributeGroup attributeGroup) throws Exception {
		int i = getAttributeGroupIDByName(attributeGroup.getAttributeGroupName());

		//若属性组合名称已存在（i不为0或负数）
		if(i > 0){
			return -1;
		}

		// The generator receives getAttributeGroupIDByCode, which returns -1 for a code with no
		// row and that row's ID otherwise.
		String attributeGroupCode = RandomCode.generateNoRepeatCode("AG", this::getAttributeGroupIDByCode);
		attributeGroup.setAttributeGroupCode(attributeGroupCode);

		// The code is set before the save so it is written with the new row.
		dao.save("AttributeGroupMapper.insertAttributeGroup", attributeGroup);

		// The new key is read back from the entity after the save; null is reported as -1.
		Integer attributeGroupID = attributeGroup.getAttributeGroupID();

		//若新建属性组合接口调用失败，则返回-1
		if (attributeGroupID == null) {
			return -1;
		}

		return attributeGroupID;
	}

	/** 检查编码是否存在
	 * @param attributeGroupCode 属性组合编码
	 * @return int 编码对应的组合id，-1为不存在
	 */
	@Override
	public int getAttributeGroupIDByCode(String attributeGroupCode) throws Exception {
		if(StringUtils.isEmpty(attributeGroupCode)){
			return -1;
		}
		Integer i = (Integer) dao.findForObject("AttributeGroupMapper.getAttributeGroupIDByCodeInAll", attributeGroupCode);

		if(i == null){
			return -1;
		} else {
			return i;
		}
	}

	/** 多条件分页查询AttributeGroup列表
	 * @param p 分页类
	 * @return List<PageData> AttributeGroup数据列表
	 */
	@Override
	public List<PageData> getAttributeGroupListPage(Page p) throws Exception {
		return (List<PageData>)dao.findForList("AttributeGroupMapper.getAttributeGroupListPage", p);
	}

	/** 根据id查找已存在的AttributeGroup
	 * @param attributeGroupID 属性组合id
	 * @return PageData 存在的AttributeGroup数据
	 */
	@Override
	public PageData getAttributeGroup(int attributeGroupID) throws Exception {
		return (PageData) dao.findForObject("AttributeGroupMapper.getAttributeGroup", attributeGroupID);
	}

	/** 修改商品属性组合
	 * @param attributeGroup 属性组合实体
	 * @return int
	 */
	@Override
	@DBLog(description="修改商品属性组合")
	public int updateAttributeGroup(AttributeGroup attributeGroup) throws Exception {
		int i = getAttributeGroupIDByName(attributeGroup.getAttributeGroupName());

		// The entity must carry an ID, since it is unboxed to int here.
		int attributeGroupID = attributeGroup.getAttributeGroupID();
		//若属性组合名称已存在
		if(i > 0 && i != attributeGroupID){
			// Only a name owned by another group blocks the edit: renaming group 7 to a name held
			// by group 7 itself gives i = 7 and proceeds, while a name held by group 9 returns -1
			// here.
			return -1;
		}
		return (int) dao.update("AttributeGroupMapper.updateAttributeGroup", attributeGroup);
	}

	/** 删除商品属性组合
	 * @param attributeGroup 属性组合
	 * @return int
	 */
	@Override
	@DBLog(description="删除商品属性组合")
	public int deleteAttributeGroup(AttributeGroup attributeGroup) throws Exception {
		// Deletion runs the same update statement as editing, so its effect depends on the fields
		// set on the entity passed in.
		return (int) dao.update("AttributeGroupMapper.updateAttributeGroup", attributeGroup);
	}

	/** 查找所有的AttributeGroup
	 * @return List<PageData> AttributeGroup数据列表
	 */
	@Override
	public List<PageData> getAttributeGroupForSpinner() throws Exception {
		// The statement takes no parameter, so null is passed.
		return (List<PageData>)dao.findForList("AttributeGroupMapper.getAttributeGroupForSpinner", null);
	}


}
