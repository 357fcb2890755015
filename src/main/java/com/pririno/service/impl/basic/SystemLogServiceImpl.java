/*
 * Writes system log entries, either singly through one insert or as a list through
 * DaoSupport.batchSave.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.SystemLog;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SystemLogService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统日志管理
 */
@Service
public class SystemLogServiceImpl implements SystemLogService {

    @Resource
    private DaoSupport dao;

    @Override
    public void insertSystemLog(SystemLog systemLog) throws Exception {
        dao.save("SystemLogMapper.insertSystemLog", systemLog);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void batchInsertSystemLog(List<SystemLog> list) throws Exception {
        dao.batchSave("SystemLogMapper.batchInsertSystemLog", list);
    }
}
