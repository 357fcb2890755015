/*
 * Creates, reads, updates and deletes notices through NoticeMapper statements, stamping the acting
 * user's ID and the current time as audit fields. Insert returns the generated notice ID, or -1
 * when none was set. Update and delete return whatever the DAO update call reports.
 */
package com.pririno.service.impl.cs;

import com.pririno.bean.basic.Notice;
import com.pririno.bean.basic.SystemUser;
import com.pririno.dao.DaoSupport;
import com.pririno.service.cs.NoticeService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("noticeServiceImpl")
public class NoticeServiceImpl implements NoticeService{
	
	//注入数据库操作类
	@Resource
	private DaoSupport dao;

	@Override
	public List<PageData> getNoticeList(Page page) throws Exception {
		
		return (List<PageData>) dao.findForList("NoticeMapper.getNoticeListPage", page);
	}

	@Override
	@DBLog(description = "新建公告")
	public int insertNotice(Notice notice, SystemUser user) throws Exception {
		// 设置创建及修改信息
		notice.setCreatedBy(user.getSystemUserID().toString());
		notice.setCreatedDate(new Date());
		notice.setModifyBy(user.getSystemUserID().toString());
		notice.setModifyDate(new Date());
		notice.setDeleted(0);
		
		dao.save("NoticeMapper.insertNotice", notice);
		
		// The ID is read from the bean after the save. If the insert left it null, -1 is returned
		// instead of an ID.
		if (notice.getNoticeID() == null) {
			return -1;
		}
		
		return notice.getNoticeID();
	}

	@Override
	public PageData getNotice(int noticeID) throws Exception {
		
		return (PageData) dao.findForObject("NoticeMapper.getNotice", noticeID);
	}
	
	@Override
	@DBLog(description = "更新公告")
	public int updateNotice(Notice notice, SystemUser user) throws Exception {
		// 设置修改
		notice.setModifyBy(user.getSystemUserID().toString());
		notice.setModifyDate(new Date());
		
		// Despite its name, this variable holds the value dao.update returns, not a notice ID.
		int noticeID = (int) dao.update("NoticeMapper.updateNotice", notice);
		return noticeID;
	}
	
	@Override
	@DBLog(description = "删除公告")
	public int deleteNotice(int noticeID, SystemUser user) throws Exception {
		
		// The delete statement receives the ID under the key notice_id, together with the modifier
		// and the time. As in updateNotice, the DAO update result is returned.
		Map<String, Object> map = new HashMap<String, Object>();
		
		map.put("notice_id", noticeID);
		map.put("modifyBy", user.getSystemUserID().toString());
		map.put("modifyDate", new Date());
		
		int id = (int) dao.update("NoticeMapper.deleteNotice", map);
		
		return id;
	}

}
