package com.pririno.service.impl.basic;

import com.pririno.bean.basic.SpecGroup;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SpecGroupService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 规格项组合 服务实现类
 */
@Service
public class SpecGroupServiceImpl implements SpecGroupService {
	/**
	 * 注入 DAO 组件
	 */
	@Resource
	private DaoSupport dao;
	
	/**
	 * 获取规格项组合列表(分页)
	 * @param p			分页类，查询条件筛选，分页，排序
	 * @return 	列表数据
	 * @throws Exception	运行中抛出异常
	 */
	@Override
	public List<PageData> getSpecGroupListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("SpecGroupMapper.getSpecGroupListPage", p);
	}
	
	/**
	 * 通过规格项组合名查询规格项组合ID，用于在增加和编辑时校验是否存在
	 * @param specGroupName 	规格项组合名
	 * @return 	规格项组合ID，名称为空或不存在时返回-1
	 * @throws Exception		运行异常
	 */
	@Override
	public int getSpecGroupIDByName(String specGroupName) throws Exception {
		// -1 covers both an empty name and a name that matches no group.
		if (StringUtils.isEmpty(specGroupName)) {
            return -1;
        }
        Integer id = (Integer) dao.findForObject("SpecGroupMapper.getSpecGroupIDByNameInAll", specGroupName);
        if (id == null) {
            return -1;
        }
        return id;
	}
	
	/**
	 * 通过规格项组合代码查询规格项组合ID，用于校验代码是否已存在
	 * @param specGroupCode 	规格项组合代码
	 * @return 	规格项组合ID，代码为空或不存在时返回-1
	 * @throws Exception		运行异常
	 */
	@Override
	public int getSpecGroupIDByCode(String specGroupCode) throws Exception {
		if (StringUtils.isEmpty(specGroupCode)) {
            return -1;
        }
        Integer id = (Integer) dao.findForObject("SpecGroupMapper.getSpecGroupIDByCodeInAll", specGroupCode);
        if (id == null) {
            return -1;
        }
        return id;
	}

	/**
	 * 新建规格项组合
	 * @param specGroup			规格项组合实体类
	 * @return	新增的自增ID
	 * @throws Exception		运行异常
	 */
	@Override
	@DBLog ( description="新建规格组合")
	public int insertSpecGroup(SpecGroup specGroup) throws Exception {
		// An empty or unused name passes because both give -1; an existing name returns -1 before
		// any code is generated.
		int id = getSpecGroupIDByName(specGroup.getSpecGroupName());	// 判断重名
		if (id > 0) {
			return -1;
		}
		
		// getSpecGroupIDByCode serves as the generator's existence check, where -1 means the
		// PG-prefixed code is free.
		String specGroupCode = RandomCode.generateNoRepeatCode("PG", this::getSpecGroupIDByCode);	// 自动生成无重复的代码
		specGroup.setSpecGroupCode(specGroupCode);

		dao.save("SpecGroupMapper.insertSpecGroup", specGroup);
		
		// Save is expected to set the generated key on specGroup; null becomes -1.
		Integer specGroupID = specGroup.getSpecGroupID();
		if (specGroupID == null) {
			return -1;
		}
		return specGroupID;
	}
	
	/**
	 * 通过ID获取规格项组合信息
	 * @param specGroupID			规格项组合ID
	 * @return	规格项组合数据
	 * @throws Exception		运行异常
	 */
	@Override
	public PageData getAttributeGroup(int specGroupID) throws Exception {
		return (PageData) dao.findForObject("SpecGroupMapper.getSpecGroup", specGroupID);
	}

	/**
	 * 修改规格项组合
	 * @param specGroup			规格项组合实体类
	 * @return	修改的行数
	 * @throws Exception		运行异常
	 */
	@Override
	@DBLog ( description="修改规格组合")
	public int updateSpecGroup(SpecGroup specGroup) throws Exception {
		// modifyDate is set before the name check, so a rejected update still leaves the new date
		// on the passed object.
		specGroup.setModifyDate(new Date());
		int id = getSpecGroupIDByName(specGroup.getSpecGroupName());	// 判断重名
		// The group must carry an ID, since unboxing a null specGroupID throws. The name may stay
		// when it already belongs to this group.
		int specGroupID = specGroup.getSpecGroupID();
		if (id > 0 && id != specGroupID) {
			return -1;
		}
		return (int) dao.update("SpecGroupMapper.updateSpecGroup", specGroup);
	}

	/**
	 * 删除规格项组合
	 * @param specGroup			规格项组合实体类
	 * @return	修改的行数
	 * @throws Exception		运行异常
	 */
	@Override
	@DBLog ( description="删除规格组合")
	public int deleteSpecGroup(SpecGroup specGroup) throws Exception {
		// Soft delete: it sets the deleted flag and modifyDate, then reuses the update statement.
		specGroup.setModifyDate(new Date());
		specGroup.setDeleted(true);
		return (int) dao.update("SpecGroupMapper.updateSpecGroup", specGroup);
	}

	/**
	 *	查询下拉框组合列表
	 */
	@Override
	public List<PageData> getSpecGroupForSpinner() throws Exception {
		return (List<PageData>) dao.findForList("SpecGroupMapper.getSpecGroupForSpinner", null);
	}

}
