/*
 * Records system requests. addSystemAction stamps the creation date, saves the record and returns
 * its generated id, or -1 if no id was set. The other method lists the records one page at a time.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.SystemAction;
import com.pririno.dao.DaoSupport;
import com.pririno.service.common.SystemActionService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 系统请求日志管理
 */
@Service
public class SystemActionServiceImpl implements SystemActionService {

    @Resource
    private DaoSupport dao;

    /**
     * 列表分页
     */
    @Override
    public List<PageData> getSystemActionListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("SystemActionMapper.getSystemActionListPage", p);
    }

    /**
     * 添加系统请求记录
     *
     * @param systemAction
     * @throws Exception
     */
    @Override
    public int addSystemAction(SystemAction systemAction) throws Exception {
        // Any created date already on the bean is overwritten with the current time before the
        // save.
        systemAction.setCreatedDate(new Date());
        dao.save("SystemActionMapper.insertSystemAction", systemAction);

        // The id is read from the bean after the save, and a null id becomes -1.
        Integer systemActionID = systemAction.getSystemActionID();
        return systemActionID == null ? -1 : systemActionID;
    }
}
