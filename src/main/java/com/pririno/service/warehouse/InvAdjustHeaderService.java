/*
 * Declares the header side of inventory adjustments: generating a code, creating and updating
 * headers, paged listing, reading adjustment modes, and applying stock changes from a list of
 * AdjustInventory lines. It can also find an adjustment ID from an inventory check header ID. The
 * insert, update, stock-change and header-read methods take the acting SystemUser alongside the
 * data.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.AdjustInventory;
import com.pririno.bean.warehouse.InvAdjustHeader;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface InvAdjustHeaderService {
		
		//得到盘盈盘亏单编号
		public String getInvAdjustCode() throws Exception;
		//添加盘盈盘亏主信息
		public int insertAdjust(InvAdjustHeader invAdjustHeader, SystemUser systemUser) throws Exception;
		//得到盘盈盘亏list
	    public List<PageData> getInvAdjustListPage(Page page) throws Exception;
		//得到盘盈盘亏主信息
	    public PageData getAdjustHeaderByID(InvAdjustHeader invAdjustHeader, SystemUser systemUser) throws Exception;
	    //得到AdjustMode
	    public List<PageData> getInvAdjustModes() throws Exception;
	    //修改库存
	    public int updateAdjustInventory(List<AdjustInventory> adjustInventorys, SystemUser systemUser) throws Exception;
	    //修改盘盈盘亏主信息
	    public int updateInvAdjustHeader(InvAdjustHeader header, SystemUser systemUser) throws Exception;
	    //通过盘点ID得到盘盈盘亏ID
	    public int getInvAdjustIDByInvCheckID(Integer inventoryCheckHeaderID) throws Exception;
	    
}
