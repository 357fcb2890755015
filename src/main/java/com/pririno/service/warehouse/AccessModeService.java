/*
 * Declares access mode lookups and upkeep. Lists are returned as PageData, and a single record as
 * an AccessMode bean.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.basic.AccessMode;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface AccessModeService {
	
	public List<PageData> getAccessMode(String accessModeValue) throws Exception;
	public List<PageData> getAccessModePage(Page page) throws Exception;
	
	/**
	 * getAccessMode is overloaded: a String argument returns a PageData list, while an int id
	 * returns one AccessMode bean, so the argument type picks the query.
	 */
	public AccessMode getAccessMode(int id) throws Exception;
	public int insertAccessMode(AccessMode accessMode) throws Exception;
	public int updateAccessMode(AccessMode accessMode) throws Exception;
	
	public int getAccessModeIDByName(String accessModeName) throws Exception;
	public int getAccessModeIDByCode(String accessModeCode) throws Exception;
	
}
