/*
 * Writes and reads FAQ entries through FAQMapper statements. Each insert, update or delete fills
 * its audit fields from the acting user's ID and the current time. Lists come back as PageData
 * rows, for paged tables and for the FAQ type spinner.
 */
package com.pririno.service.impl.cs;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.cs.FAQ;
import com.pririno.dao.DaoSupport;
import com.pririno.service.cs.FAQService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FAQServiceImpl implements FAQService{

	//注入数据库操作类
	@Resource
	private DaoSupport dao;
	
	@Override
	@DBLog(description= "新建Faq常见问题")
	public void insertFAQ(FAQ faq, SystemUser user) throws Exception {
				
		// 设置创建及修改信息
		faq.setCreatedBy(user.getSystemUserID().toString());
		// The created and modified dates come from two separate Date instances, so they can differ
		// by a few milliseconds.
		faq.setCreatedDate(new Date());
		faq.setModifyBy(user.getSystemUserID().toString());
		faq.setModifyDate(new Date());
		faq.setDeleted(false);
		
		dao.save("FAQMapper.insertFAQ", faq);
	}
	
	@Override
	@DBLog(description= "修改Faq常见问题")
	public void updateFAQ(FAQ faq, SystemUser user) throws Exception {
		
		// 设置修改
		faq.setModifyBy(user.getSystemUserID().toString());
		faq.setModifyDate(new Date());
		// An update always forces the deleted flag back to false, whatever the caller set.
		faq.setDeleted(false);
		
		dao.update("FAQMapper.updateFAQ", faq);
	}
	
	@Override
	public List<PageData> getFAQList(Page page) throws Exception {

		return (List<PageData>) dao.findForList("FAQMapper.getFAQListPage", page);
	}
	
	@Override
	public void deleteFAQ(int fAQID, SystemUser user) throws Exception {
		
		// The map keys must match the parameter names the deleteFAQ statement reads. The deletion
		// is issued as an update that carries the modifier and the time.
		Map<String, Object> map = new HashMap<String, Object>();
		
		map.put("fAQID", fAQID);
		map.put("modifyBy", user.getSystemUserID().toString());
		map.put("modifyDate", new Date());
		
		dao.update("FAQMapper.deleteFAQ", map);
	}
	
	@Override
	public PageData getFAQ(int faqID) throws Exception {

		return (PageData) dao.findForObject("FAQMapper.getFAQ", faqID);
	}

	@Override
	public List<PageData> getFAQTypeListForForSpinner() throws Exception {
		
		return (List<PageData>) dao.findForList("FAQMapper.getFAQTypeListForForSpinner", null);
	}
}
