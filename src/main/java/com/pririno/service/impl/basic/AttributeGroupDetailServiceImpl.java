/*
 * Stores and reads the detail rows of an attribute group through the shared DaoSupport, each
 * method running one AttributeGroupDetailMapper statement. Inserting first runs the duplicate
 * lookup, so a detail that lookup already matches is refused with -1 before any save. Lookups that
 * find nothing are turned into -1, which callers test with a greater-than-zero check. The spinner
 * query builds a nested result: the attributes of a group, each carrying the details that belong
 * to it in that group.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.AttributeGroupDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.AttributeGroupDetailService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/** AttributeGroupDetail接口实现类
 */
@Service
public class AttributeGroupDetailServiceImpl implements AttributeGroupDetailService {

	@Resource
	private DaoSupport dao;

	/** 新增属性组合详情
	 * @param attributeGroupDetail 属性组合详情实体
	 * @return int 新增的attributeGroupDetailID，-1为失败
	 */
	@Override
	@DBLog(description="新增属性组合详情")
	public int insertAttributeGroupDetail(AttributeGroupDetail attributeGroupDetail) throws Exception {
		// The lookup returns -1 when no row matches, so only a positive ID means a duplicate; e.g.
		// an existing match with ID 12 yields 12 and the insert is refused.
		int i = getAttributeGroupDetailIDByIDAndValue(attributeGroupDetail);

		//若属性组合详情已存在（i不为0或负数）
		if(i > 0){
			return -1;
		}

		dao.save("AttributeGroupDetailMapper.insertAttributeGroupDetail", attributeGroupDetail);

		// The new key is read back from the entity after the save; a null here means no ID was
		// written to it, and that is reported as -1.
		Integer attributeGroupDetailID = attributeGroupDetail.getAttributeGroupDetailID();

		//若新建属性组合详情接口调用失败，则返回-1
		if (attributeGroupDetailID == null) {
			return -1;
		}

		return attributeGroupDetailID;
	}

	/** 检查已存在的attributeGroupDetailID是否存在
	 * @param attributeGroupDetail 属性组合详情实体
	 * @return int 存在的attributeGroupDetailID
	 */
	@Override
	public int getAttributeGroupDetailIDByIDAndValue(AttributeGroupDetail attributeGroupDetail) throws Exception {
		// The cast expects the statement to yield a single Integer or nothing; nothing becomes -1
		// so the result fits an int.
		Integer i = (Integer) dao.findForObject("AttributeGroupDetailMapper.getAttributeGroupDetailIDByIDAndValue", attributeGroupDetail);

		if(i == null){
			return -1;
		} else {
			return i;
		}
	}

	/** 根据属性组合id查询AttributeGroupDetail列表
	 * @param attributeGroupID 属性组合id
	 * @return List<PageData> AttributeGroupDetail数据列表
	 */
	@Override
	public List<PageData> getAttributeGroupDetailListByGroupID(Integer attributeGroupID) throws Exception {
		return (List<PageData>)dao.findForList("AttributeGroupDetailMapper.getAttributeGroupDetailListByGroupID", attributeGroupID);
	}

	/** 查找已存在的AttributeGroupDetail
	 * @param attributeGroupDetailID 属性组合详情id
	 * @return PageData 存在的AttributeGroupDetail数据
	 */
	@Override
	public PageData getAttributeGroupDetail(int attributeGroupDetailID) throws Exception {
		return (PageData) dao.findForObject("AttributeGroupDetailMapper.getAttributeGroupDetail", attributeGroupDetailID);
	}

	/** 修改商品属性组合详情
	 * @param attributeGroupDetail 属性组合详情实体
	 * @return int
	 */
	@Override
	@DBLog(description="修改商品属性组合详情")
	public int updateAttributeGroupDetail(AttributeGroupDetail attributeGroupDetail) throws Exception {
		return (int) dao.update("AttributeGroupDetailMapper.updateAttributeGroupDetail", attributeGroupDetail);
	}

	/** 删除商品属性组合详情
	 * @param attributeGroupDetail 属性组合详情实体
	 * @return int
	 */
	@Override
	@DBLog(description="删除商品属性组合详情")
	public int deleteAttributeGroupDetail(AttributeGroupDetail attributeGroupDetail) throws Exception {
		// Deletion runs the same update statement as editing, so what it changes depends entirely
		// on the fields the caller sets on the entity.
		return (int) dao.update("AttributeGroupDetailMapper.updateAttributeGroupDetail", attributeGroupDetail);
	}

	/** 通过属性组合id查找属性及其对应的AttributeGroupDetail
	 * @param attributeGroupID 属性组合id
	 * @return List<PageData> 属性数据列表
	 */
	@Override
	public List<PageData> getAttributeGroupDetailForSpinner(Integer attributeGroupID) throws Exception {
		List<PageData> attributeGroupDetails = this.getAttributeByAttributeGroup(attributeGroupID);
		if( attributeGroupDetails.size() > 0 ) {
			for (PageData pd : attributeGroupDetails) {
				// Each attribute row is also used as the parameter of the query below, so the
				// group ID is added to it first; the row then carries both the attribute ID and
				// the group ID that statement receives.
				pd.put("attributeGroupID",attributeGroupID);
				List<PageData> pds = this.getAttributeGroupDetailIDByAttributeIDAndGroupID(pd);
				// The details are attached to the row in place, so the returned list holds the
				// attributes with their matching details nested under "attributeNames".
				pd.put("attributeNames",pds);
			}
		}
		return attributeGroupDetails;
	}

	/** 通过属性id与属性组合id查找AttributeGroupDetail
	 * @param pd 属性id与属性组合id
	 * @return List<PageData> AttributeGroupDetail数据列表
	 */
	private List<PageData> getAttributeGroupDetailIDByAttributeIDAndGroupID(PageData pd) throws Exception {
		// Takes a PageData rather than two IDs because both IDs reach the statement inside that
		// one map.
		return (List<PageData>)dao.findForList("AttributeGroupDetailMapper.getAttributeGroupDetailIDByAttributeIDAndGroupID", pd);
	}

	/** 通过属性组合id查找所有的Attribute
	 * @param attributeGroupID 属性组合id
	 * @return List<PageData> Attribute数据集合
	 */
	@Override
	public List<PageData> getAttributeByAttributeGroup(Integer attributeGroupID) throws Exception {
		return (List<PageData>)dao.findForList("AttributeGroupDetailMapper.getAttributeByAttributeGroup", attributeGroupID);
	}
}
