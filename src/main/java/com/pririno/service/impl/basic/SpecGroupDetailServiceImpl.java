package com.pririno.service.impl.basic;

import com.pririno.bean.basic.SpecGroupDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SpecGroupDetailService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 规格项组合详情 服务实现类
 */
@Service
public class SpecGroupDetailServiceImpl implements SpecGroupDetailService {
	/**
	 * 注入 DAO 组件
	 */
	@Resource
	private DaoSupport dao;
	
	/**
	 * 查询与实体匹配的规格项组合详情ID，用于在新增时校验是否存在
	 * @param specGroupDetail 	实体类
	 * @return 	规格项组合详情ID，不存在时返回-1
	 * @throws Exception		运行异常
	 */
	@Override
	public int getSpecGroupDetailIDByID(SpecGroupDetail specGroupDetail) throws Exception {
		// The match uses the fields of the passed entity, not just an ID, and -1 means no matching
		// detail exists.
		Integer id = (Integer) dao.findForObject("SpecGroupDetailMapper.getSpecGroupDetailIDByID", specGroupDetail);
		if (id == null) {
            return -1;
        }
		return id;
	}
	
	/**
	 * 新增规格项组合详情
	 * @param specGroupDetail	实体类
	 * @return	新增的自增ID
	 * @throws Exception		运行异常
	 */
	@Override
	@DBLog ( description="新增规格组合详情")
	public int insertSpecGroupDetail(SpecGroupDetail specGroupDetail) throws Exception {
		// A matching detail already stored makes the insert return -1 without saving.
		int id = this.getSpecGroupDetailIDByID(specGroupDetail);	// 判断是否已存在
		if (id > 0) {
			return -1;
		}

		dao.save("SpecGroupDetailMapper.insertSpecGroupDetail", specGroupDetail);
		
		// Save is expected to set the generated key on the entity; null becomes -1.
		Integer specGroupDetailID = specGroupDetail.getSpecGroupDetailID();
		if (specGroupDetailID == null) {
			return -1;
		}
		
		return specGroupDetailID;
	}
	
	/**
	 * 修改规格项组合详情
	 * @param specGroupDetail	实体类
	 * @return	修改的行数
	 * @throws Exception		运行异常
	 */
	@Override
	@DBLog ( description="修改规格组合详情")
	public int updateSpecGroupDetail(SpecGroupDetail specGroupDetail) throws Exception {
		// modifyDate is stamped here, so callers need not set it.
		specGroupDetail.setModifyDate(new Date());
		return (int) dao.update("SpecGroupDetailMapper.updateSpecGroupDetail", specGroupDetail);
	}

	/**
	 * 删除规格项组合详情
	 * @param specGroupDetail	实体类
	 * @return	修改的行数
	 * @throws Exception		运行异常
	 */
	@Override
	@DBLog ( description="删除规格组合详情")
	public int deleteSpecGroupDetail(SpecGroupDetail specGroupDetail) throws Exception {
		// Soft delete: it sets the deleted flag and modifyDate, then reuses the update statement
		// instead of a delete statement.
		specGroupDetail.setModifyDate(new Date());
		specGroupDetail.setDeleted(true);
		return (int) dao.update("SpecGroupDetailMapper.updateSpecGroupDetail", specGroupDetail);
	}
	
	/**
	 * 通过ID获取规格项组合详情列表
	 * @param specGroupID		规格项组合ID
	 * @return	列表数据
	 * @throws Exception	运行异常
	 */
	@Override
	public List<PageData> getSpecGroupDetailListByGroupID(Integer specGroupID) throws Exception {
		return (List<PageData>) dao.findForList("SpecGroupDetailMapper.getSpecGroupDetailListByGroupID", specGroupID);
	}

	/**
	 * 通过ID获取规格项组合详情信息
	 * @param specGroupDetailID		规格项组合详情ID
	 * @return	详情数据
	 * @throws Exception	运行异常
	 */
	@Override
	public PageData getSpecGroupDetail(Integer specGroupDetailID) throws Exception {
		return (PageData) dao.findForObject("SpecGroupDetailMapper.getSpecGroupDetail", specGroupDetailID);
	}
}
