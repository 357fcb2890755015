/*
 * Reads and writes the attribute values that link a product to attribute group details, through
 * AttributeValueMapper statements on the shared DaoSupport. Listing by group fetches the group's
 * products and attaches each product's values under "attributes". checkAttributeValue compares a
 * proposed set of detail IDs against the sets already held by other products in the group.
 * updateAttributeValueByProductID replaces a product's values by deleting its rows and inserting
 * one row per detail ID.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.AttributeValue;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.AttributeValueService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;
import com.pririno.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/** AttributeValue接口实现类
 */
@Service
public class AttributeValueServiceImpl implements AttributeValueService {

	@Resource
	private DaoSupport dao;

	/** 通过属性组合id查找所有的商品
	 * @param attributeGroupID 属性组合id
	 * @return List<PageData> 商品数据列表（含属性信息）
	 */
	@Override
	public List<PageData> getAttributeValueByGroupID(Integer attributeGroupID) throws Exception {
		//根据属性组合id获取所有的商品id信息
		List<PageData> products = this.getProductIDByGroupID(attributeGroupID);

		//根据商品id获取所有的属性信息
		if( products.size() > 0 ) {
			// One value query runs per product, so the work grows with the number of products in
			// the group.
			for (PageData product : products) {
				// product_id is read through toString so the value parses whatever numeric type
				// the row holds.
				List<PageData> pds = this.getAttributeValueByProductID(Integer.parseInt(product.get("product_id").toString()));
				product.put("attributes",pds);
			}
		}
		return products;
	}

	/** 通过商品id查找所有的属性
	 * @param productID 商品id
	 * @return List<PageData> 属性值数据列表
	 */
	@Override
	public List<PageData> getAttributeValueByProductID(Integer productID) throws Exception {
		return (List<PageData>) dao.findForList("AttributeValueMapper.getAttributeValueByProductID", productID);
	}

	/** 通过商品id查找属性组合信息
	 * @param productID 商品id
	 * @return PageData attributeValue数据
	 */
	@Override
	public PageData getAttributeGroupByProductID(int productID) throws Exception {
		return (PageData) dao.findForObject("AttributeValueMapper.getAttributeGroupByProductID", productID);
	}

	/** 新增商品属性值
	 * @param av 属性值实体
	 * @return int 属性值实体ID
	 */
	@Override
	@DBLog(description="新建商品属性值")
	public int insertAttributeValue(AttributeValue av) throws Exception {
		dao.save("AttributeValueMapper.insertAttributeValue", av);

		// The new key is read back from the entity after the save; null is reported as -1.
		Integer attributeValueID = av.getAttributeValueID();

		//若新建属性值接口调用失败，则返回-1
		if (attributeValueID == null) {
			return -1;
		}

		return attributeValueID;
	}

	/** 通过商品属性组合a_g_id判断是否存在相同属性组合id
	 * @param attributeGroupID 融合属性组合id
	 * @param productID 商品id
	 * @param attributeGroupDetailIDs 属性值id数组
	 * @return boolean true 表示可以使用
	 */
	@Override
	public boolean checkAttributeValue(Integer attributeGroupID, Integer productID, List<Integer> attributeGroupDetailIDs) throws Exception {
		// The rows must come grouped by product with exactly size rows per product, since the loop
		// steps through them in blocks of size and takes the product ID from each block's first
		// row.
		List<PageData> attributeValues = getGroupDetailIDByGroupID(attributeGroupID);
		int size = attributeGroupDetailIDs.size();
		//按每个商品的属性值个数分段，逐个商品比较属性组合
		for (int i = 0; i < attributeValues.size(); i = i + size) {
			List<Integer> pd = new ArrayList<>();
			// With size 2 and rows (p1,d3),(p1,d5),(p2,d3),(p2,d6), the blocks compared are [3,5]
			// for product 1 and [3,6] for product 2.
			Integer nowProductID = Integer.parseInt(attributeValues.get(i).get("product_id").toString());
			for (int j = i; j < i + size; j++) {
				pd.add(Integer.parseInt(attributeValues.get(j).get("attribute_group_detail_id").toString()));
			}
			// A block that PublicUtil.compare matches fails the check only when it belongs to
			// another product, so a product re-saving its own combination still gets true.
			if( PublicUtil.compare(attributeGroupDetailIDs, pd)) {
				if( !nowProductID.equals(productID) ) {
					return false;
				}
			}
		}
		return true;
	}

	/** 按商品id删除商品的所有属性值信息,提供修改商品属性值时使用
	 * @param productID 商品id
	 * @return int 受影响的行数
	 */
	@Override
	@DBLog(description="删除商品属性值")
	public int deleteAttributeValue(Integer productID) throws Exception {
		return (Integer) dao.delete("AttributeValueMapper.deleteAttributeValue", productID);
	}

	/** 修改商品属性值
	 * @param av 属性值实体
	 * @param attributeGroupDetailIDs 修改后的属性组合详情id
	 * @return boolean 全部属性值新增成功时为true
	 */
	@Override
	@DBLog(description="修改商品属性值")
	public boolean updateAttributeValueByProductID(AttributeValue av, List<Integer> attributeGroupDetailIDs) throws Exception {
		boolean flag = true;
		List<PageData> pds = getAttributeValueByProductID(av.getProductID());

		//若属性值不为空，先删除原有属性值
		if( pds.size() > 0 ){
			// The delete runs only when rows exist; deleting none at that point is treated as
			// failure and returns before any insert.
			int i = deleteAttributeValue(av.getProductID());
			if( i <= 0 ) {
				return false;
			}
		}
		// With an empty ID list nothing is inserted and true is returned, leaving the product with
		// no values.
		for (Integer attributeGroupDetailID : attributeGroupDetailIDs) {
			// The same entity is saved once per ID, so its key is cleared first; otherwise a save
			// that writes no key would still show the previous insert's ID and pass the check.
			av.setAttributeValueID(null);
			av.setAttributeGroupDetailID(attributeGroupDetailID);
			int i = insertAttributeValue(av);
			if( i <= 0 ) {
				// A failed insert does not stop the loop: the remaining IDs are still inserted and
				// only the final result reports false.
				flag = false;
			}
		}
		return flag;
	}



	/**
	 * Feeds checkAttributeValue with the rows holding product_id and attribute_group_detail_id for
	 * the group.
	 */
	private List<PageData> getGroupDetailIDByGroupID(Integer attributeGroupID) throws Exception {
		List<PageData> attributeValues = (List<PageData>) dao.findForList("AttributeValueMapper.getGroupDetailIDByGroupID", attributeGroupID);
		return attributeValues;
	}

	/**
	 * Supplies the product rows, each with product_id, that getAttributeValueByGroupID fills in.
	 */
	private List<PageData> getProductIDByGroupID(Integer attributeGroupID) throws Exception {
		List<PageData> products = (List<PageData>) dao.findForList("AttributeValueMapper.getProductIDByGroupID", attributeGroupID);
		return products;
	}

}
