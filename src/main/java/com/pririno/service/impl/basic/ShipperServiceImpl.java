/*
 * Manages shipper records through DaoSupport: create, paged list, update, delete by update, single
 * lookup and drop-down options. Names are kept unique by checking getShipperIDByName before insert
 * and update. Each new shipper gets a generated code, and getShipperIDByCode serves as the check
 * for codes already in use. Both lookups return -1 for empty input or when nothing matches.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Shipper;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ShipperService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 发货方信息 服务实现类
 */
@Service
public class ShipperServiceImpl implements ShipperService {
	/**
	 * 注入 DAO 组件
	 */
	@Resource
	private DaoSupport dao;
	/**
	 * 根据发货方代码返回其ID
	 */
	public int getShipperIDByCode(String shipperCode) throws Exception {
		if (StringUtils.isEmpty(shipperCode)) {
            return -1;
        }
        Integer id = (Integer) dao.findForObject("ShipperMapper.getShipperIDByCodeInAll", shipperCode);
        if (id == null) {
            return -1;
        }
        return id;
	}
	/**
	 * 添加发货方信息
	 */
	@Override
	@DBLog ( description="新建发货方")
	public int insertShipper(Shipper shipper) throws Exception {
		Integer id = getShipperIDByName(shipper.getShipperName());
		// Any existing shipper with the same name, found as an ID above zero, blocks the insert
		// with -1.
		if (id > 0) {
            return -1;
        }
		
		//自动产生发货方代码
		String shipperCode = RandomCode.generateNoRepeatCode("SH", this::getShipperIDByCode);
		shipper.setShipperCode(shipperCode);

		dao.save("ShipperMapper.insertShipper", shipper);
		
		// The ID is read back from the saved object, so this relies on the insert statement
		// setting shipperID; if it stays null, -1 is returned.
		Integer shipperID = shipper.getShipperID();
		if (shipperID == null) {
			return -1;
		}
		return shipperID;
	}
	/**
	 * 获取发货方列表(分页)
	 */
	@Override
	public List<PageData> getShipperListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("ShipperMapper.getShipperListPage", p);
	}
	/**
	 * 更新发货方信息
	 */
	@Override
	@DBLog ( description="修改发货方")
	public int updateShipper(Shipper shipper) throws Exception {
		int id = getShipperIDByName(shipper.getShipperName());
		Integer shipperID = shipper.getShipperID();
		// A shipper may keep its own name. Example: the name is found with ID 5; shipperID 5
		// passes, while shipperID 7 gets -1. shipperID is unboxed for this comparison, so it must
		// not be null when the name is found.
		if (id > 0 && id != shipperID) {
			return -1;
		}
		
		return (int) dao.update("ShipperMapper.updateShipper", shipper);
	}
	/**
	 * 删除发货方，通过更新语句写入传入的发货方信息
	 */
	@Override
	@DBLog ( description="删除发货方")
	public int deleteShipper(Shipper shipper) throws Exception {
		// No delete flag is set here; whatever the caller put on the object is written by the same
		// statement as updateShipper.
		return (int) dao.update("ShipperMapper.updateShipper", shipper);
	}
	

	/**
	 * 通过ID获取发货方信息
	 */
	@Override
	public Shipper getShipper(int shipperID) throws Exception {
		return (Shipper) dao.findForObject("ShipperMapper.getShipperByshipperID", shipperID);
	}
	
	/**
	 * 根据发货方名字返回其ID
	 */
	@Override
	public int getShipperIDByName(String shipperName) throws Exception {
		if (StringUtils.isEmpty(shipperName)) {
            return -1;
        }
        Integer id = (Integer) dao.findForObject("ShipperMapper.getShipperIDByNameInAll", shipperName);
        if (id == null) {
            return -1;
        }
        return id;
	}

	/**
	 *	找到所有的发货方的ID 和 名称
	 */
	@Override
	public List<PageData> getShipperForSpinner() throws Exception {
		return (List<PageData>) dao.findForList("ShipperMapper.getShipperForSpinner", null);
	}

}
