/*
 * Declares the header side of inventory checks: code generation, paged listing, and PDF header
 * rows. Create, update and delete take the acting SystemUser. It also reads stock, either by
 * access mode or for a given check header.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.pdf.CheckPDFHeader;
import com.pririno.bean.warehouse.InvCheckHeader;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface InvCheckHeaderService {
		//得到盘点编号
		public String getInvCheckCode() throws Exception;
		//添加盘点
		public int insertInvCheckHeader(InvCheckHeader invCheckHeader, SystemUser systemUser) throws Exception;
		//盘点list
		public List<PageData> getInvCheckListPage(Page page) throws Exception;
		//盘点pdf
		public List<CheckPDFHeader> getInvCheckHeaderToPDFByID(Integer invCheckID) throws Exception;
				
		/**
		 * Returns one header as PageData for an Integer check ID. The PDF method above takes the
		 * same kind of ID but returns a list of CheckPDFHeader beans.
		 */
		public  PageData getInvCheckHeaderByID(Integer invCheckID) throws Exception;
		//得到仓库里的库存
		public List<PageData> getInventory(int acessMode) throws Exception;
		//得到盘点单Inventory
		public List<PageData> getInventoryToInvCheck(InvCheckHeader invCheckHeader) throws Exception;
		//修改盘点主信息
		public int updateInventoryCheckHeader(InvCheckHeader invCheckHeader, SystemUser systemUser) throws Exception;
		//删除盘点单
		public int deleteInvCheck(InvCheckHeader invCheckHeader, SystemUser systemUser) throws Exception;
}
