/*
 * Manages specification records through DaoSupport: create, paged list, update, delete by update,
 * drop-down options and single lookup. Names are kept unique by checking getSpecIDByName before
 * insert and update. Each new spec gets a generated code, checked against existing spec codes by
 * getSpecIDByCode. Both lookups return -1 for empty input or when nothing matches.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Spec;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SpecService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 规格信息 服务实现类
 */
@Service
public class SpecServiceImpl implements SpecService {
	/**
	 * 注入 DAO 组件
	 */
	@Resource
	private DaoSupport dao;
	
	/**
	 * 根据规格代码返回其ID
	 */
	public int getSpecIDByCode(String specCode) throws Exception {
		if (StringUtils.isEmpty(specCode)) {
            return -1;
        }
        Integer id = (Integer) dao.findForObject("SpecMapper.getSpecIDByCodeInAll", specCode);
        if (id == null) {
            return -1;
        }
        return id;
	}
	
	/**
	 * 根据规格名字返回其ID
	 */
	@Override
	public int getSpecIDByName(String specName) throws Exception {
		if (StringUtils.isEmpty(specName)) {
            return -1;
        }
        Integer id = (Integer) dao.findForObject("SpecMapper.getSpecIDByNameInAll", specName);
        if (id == null) {
            return -1;
        }
        return id;
	}
	
	/**
	 * 添加规格信息
	 */
	@Override
	@DBLog ( description="新增规格")
	public int insertSpec(Spec spec) throws Exception {
		int id = getSpecIDByName(spec.getSpecName());	// 判断重名
		if (id > 0) {
            return -1;
        }
		
		//自动产生规格代码
		String specCode = RandomCode.generateNoRepeatCode("SH", this::getSpecIDByCode);
		spec.setSpecCode(specCode);

		dao.save("SpecMapper.insertSpec", spec);
		
		// The ID is read back from the saved object, so this relies on the insert statement
		// setting specID; if it stays null, -1 is returned.
		Integer specID = spec.getSpecID();
		if (specID == null) {
			return -1;
		}
		return specID;
	}
	
	/**
	 * 获取规格信息列表(分页)
	 */
	@Override
	public List<PageData> getSpecListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("SpecMapper.getSpecListPage", p);
	}
	
	/**
	 * 更新规格信息
	 */
	@Override
	@DBLog ( description="修改规格")
	public int updateSpec(Spec spec) throws Exception {
		int id = getSpecIDByName(spec.getSpecName());
		Integer specID = spec.getSpecID();
		// A name already held by this same spec passes; a name held by another spec returns -1
		// without updating. specID is unboxed here, so it must not be null when the name is found.
		if (id > 0 && id != specID) {
			return -1;
		}
		
		return (int) dao.update("SpecMapper.updateSpec", spec);
	}
	
	/**
	 * 删除规格，通过更新语句写入传入的规格信息
	 */
	@Override
	@DBLog ( description="删除规格")
	public int deleteSpec(Spec spec) throws Exception {
		// No delete flag is set here; whatever the caller put on the object is written by the same
		// statement as updateSpec.
		return (int) dao.update("SpecMapper.updateSpec", spec);
	}
	
	/**
	 *	把表中规格的ID和名称返回
	 */
	@Override
	public List<PageData> getSpecForSpinner() throws Exception {
		return (List<PageData>) dao.findForList("SpecMapper.getSpecForSpinner", null);
	}

	/**
	 * 通过ID获取规格信息
	 */
	@Override
	public Spec getSpec(int specID) throws Exception {
		return (Spec) dao.findForObject("SpecMapper.getSpecByspecID", specID);
	}
}
