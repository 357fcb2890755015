/*
 * Declares item owner upkeep: create, update, delete, paged listing and spinner options each take
 * the acting SystemUser. Other methods look up owners without one.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.warehouse.ItemOwner;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ItemOwnerService {
	
	/**
	 * getItemOwner is overloaded: with no argument it returns a String, and with an Integer ID
	 * (below) it returns one record as PageData.
	 */
	public String getItemOwner() throws Exception;
	public int getItemOwnerInAll(ItemOwner itemOwner) throws Exception;
	
	public int insertItemOwner(ItemOwner itemOwner, SystemUser systemUser) throws Exception;
	public int updateItemOwner(ItemOwner itemOwner, SystemUser systemUser) throws Exception;

	public int deleteItemOwner(ItemOwner itemOwner, SystemUser systemUser) throws Exception;
	public List<PageData> getItemOwnerListPage(Page page, SystemUser systemUser) throws Exception;
	public List<PageData> getItemOwnerForSpinner(SystemUser systemUser) throws Exception;
	public PageData getItemOwner(Integer itemOwnerID) throws Exception;
	
}
