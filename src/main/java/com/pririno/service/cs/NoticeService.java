/*
 * Declares notice operations. A paged list and a single fetch return PageData. The insert, update
 * and delete methods take the acting SystemUser and return an int.
 */
package com.pririno.service.cs;

import com.pririno.bean.basic.Notice;
import com.pririno.bean.basic.SystemUser;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface NoticeService {
    List<PageData> getNoticeList(Page page) throws Exception;

    int insertNotice(Notice notice, SystemUser user) throws Exception;

    PageData getNotice(int noticeID) throws Exception;

    int updateNotice(Notice notice, SystemUser user) throws Exception;

    int deleteNotice(int noticeID, SystemUser user) throws Exception;
}
