/*
 * Stores and queries warehouse in/out access modes through the DAO's mapper statements. Inserts
 * and updates first reject a name already held by another row, and inserts also get a new "AM"
 * code checked against existing codes through getAccessModeIDByCode. Both ID lookups follow one
 * rule: -1 means empty input or no match, and a positive value is the matching row's ID.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.basic.AccessMode;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.AccessModeService;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class AccessModeServiceImpl implements AccessModeService {
	@Resource
	private DaoSupport dao;

	@Override
	public List<PageData> getAccessMode(String checkType) throws Exception {
		List<PageData> pageDatas = (List<PageData>) dao.findForList("AccessModeMapper.getAccessMode", checkType);
		return pageDatas;
	}

	@Override
	public List<PageData> getAccessModePage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("AccessModeMapper.getAccessModeListPage", page);
	}

	@Override
	public AccessMode getAccessMode(int Id) throws Exception {
		return (AccessMode) dao.findForObject("AccessModeMapper.getAccessModeByID", Id);
	}

	@Override
	public int insertAccessMode(AccessMode accessMode) throws Exception {

		// 判断出入库方式名称是否重复
		// 如果名称已存在，新增失败
		int id = getAccessModeIDByName(accessMode.getAccessModeName());
		// Any positive ID means the name is taken; -1 from the lookup (empty name or no match)
		// lets the insert go ahead.
		if (id > 0) {
			return -1;
		}

		// 随机生成code，并且判断是否重复
		String accessModeCode = RandomCode.generateNoRepeatCode("AM", this::getAccessModeIDByCode);

		accessMode.setAccessModeCode(accessModeCode);

		dao.save("AccessModeMapper.insertAccessMode", accessMode);
		// 从mybatis插入后获取ID
		Integer accessModeID = accessMode.getAccessModeID();
		// A null ID after save also returns -1, so callers cannot tell this case from a duplicate
		// name.
		if (accessModeID == null) {
			return -1;
		}
		return accessModeID;
	}

	@Override
	public int updateAccessMode(AccessMode accessMode) throws Exception {
		// 判断出入库方式名称是否重复
		// 如果名称已存在，修改失败
		int id = getAccessModeIDByName(accessMode.getAccessModeName());
		Integer accessModeID = accessMode.getAccessModeID();
		// A row may keep its own name: if the name belongs to ID 7, updating row 7 passes, while
		// updating row 9 returns -1.
		if (id > 0 && id != accessModeID) {
			return -1;
		}

		return (int) dao.update("AccessModeMapper.updateAccessMode", accessMode);
	}

	@Override
	public int getAccessModeIDByName(String accessModeName) throws Exception {
		// Spring's isEmpty is true only for null or "", so a name made of spaces still reaches the
		// query.
		if (StringUtils.isEmpty(accessModeName)) {
			return -1;
		}

		Integer id = (Integer) dao.findForObject("AccessModeMapper.getAccessModeIDByName", accessModeName);

		if (id == null) {
			return -1;
		}
		return id;
	}

	@Override
	public int getAccessModeIDByCode(String accessModeCode) throws Exception {
		if (StringUtils.isEmpty(accessModeCode)) {
			return -1;
		}

		Integer id = (Integer) dao.findForObject("AccessModeMapper.getAccessModeIDByCode", accessModeCode);

		if (id == null) {
			return -1;
		}
		return id;
	}
}
