/*
 * Manages warehouse records by passing beans, IDs and paging parameters to named WarehouseMapper
 * statements through the injected DaoSupport. Creating a warehouse first draws a code that no
 * existing row holds, then stamps that code and a fixed status onto the bean before inserting it,
 * and reports the outcome as a ResponseResult. The other methods read, update or delete by ID,
 * look up an ID by name, or list rows for paged tables and spinners.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.warehouse.Warehouse;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.WarehouseService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;
import com.pririno.util.ResponseResult;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class WarehouseServiceImpl implements WarehouseService {

	// 注入数据库操作类
	@Resource
	private DaoSupport dao;

	/**
	 * 生成不重复的仓库编号
	 * 
	 * @return String 仓库编号
	 */
	@Override
	public String getWarehouse() throws Exception {

		String warehouseCode;
		Integer warehouseID;
		
		// Draws a candidate code and queries for a row that already holds it, repeating until the
		// lookup returns null. There is no retry limit, so the loop ends only when an unused code
		// turns up.
		do {
			// 生成仓库编号
			warehouseCode = RandomCode.generateCode("WH", 6);
						
			// 判断仓库编号是否已存在
			warehouseID = (Integer) dao.findForObject("WarehouseMapper.getWarehouseIDByCode", warehouseCode);

			if (warehouseID == null) {
				break;
			}
		} while (true);

		return warehouseCode;
	}

	// 往仓库信息表中添加一条数据，并获取warehouseID
	@Override
	@DBLog(description = "创建仓库")
	public ResponseResult insertWarehouse(Warehouse warehouse) throws Exception {
		
		// 生成并设置仓库编号
		String warehouseCode = getWarehouse();
		// The code has to be on the bean before the insert so that the new row is stored with it.
		warehouse.setWarehouseCode(warehouseCode);
		
		//设置新仓库的记录状态
		warehouse.setStatusID(79);
		
		// The save result is treated as an affected-row count. Anything other than exactly 1
		// yields a "500" result; otherwise "200" carries the warehouse ID read back from the bean
		// after the insert.
		int i = (Integer) dao.save("WarehouseMapper.insertWarehouse", warehouse);
		if(i != 1) {
			return new ResponseResult("500", "创建仓库失败");
		} 
		System.out.println(warehouse.getWarehouseID());
		return new ResponseResult("200", warehouse.getWarehouseID());
	}

	// 分页获取所有仓库信息
	@Override
	public List<PageData> getWarehouseByListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("WarehouseMapper.getWarehouseByListPage", page);
	}

	// 通过仓库ID获取完整的仓库信息
	@Override
	public PageData getWarehouse(Integer warehouse_id) throws Exception {
		return (PageData) dao.findForObject("WarehouseMapper.getWarehouse", warehouse_id);
	}

	// 通过仓库ID获取仓库信息
	@Override
	public Warehouse getWarehouseByID(Integer warehouse_id) throws Exception {
		return (Warehouse) dao.findForObject("WarehouseMapper.getWarehouseByID", warehouse_id);
	}
	
	// 修改仓库
	@Override
	@DBLog(description = "修改仓库")
	public int updateWarehouse(Warehouse warehouse) throws Exception {
		int i = (Integer) dao.update("WarehouseMapper.updateWarehouse", warehouse);
		return i;
	}

	// 删除仓库
	@Override
	public int deleteWarehouse(Warehouse warehouse) throws Exception {
		return (int) dao.update("WarehouseMapper.deleteWarehouse", warehouse);
	}

	// 通过仓库名称获取仓库ID，不存在时返回-1
	@Override
	public int getWarehouse(String warehouseName) throws Exception {
		// A null, empty or whitespace-only name returns -1 without a query, the same value as a
		// name with no match.
		if(!StringUtils.isNotBlank(warehouseName)){
			return -1;
		}
		Integer warehouseID = (Integer) dao.findForObject("WarehouseMapper.getWarehouseByWarehouseName", warehouseName);
		if(warehouseID == null){
			return -1;
		}
		return warehouseID;
	}

	@Override
	public List<PageData> getWareHouseListForSpinner() throws Exception {
		return (List<PageData>) dao.findForList("WarehouseMapper.getWareHouseListForSpinner", null);
	}
}
