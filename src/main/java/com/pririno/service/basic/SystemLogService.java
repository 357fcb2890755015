/*
 * Declares the writing of system log entries, either one SystemLog at a time or as a list, with no
 * result returned.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.SystemLog;

import java.util.List;

public interface SystemLogService {
    void insertSystemLog(SystemLog systemLog) throws Exception;

    void batchInsertSystemLog(List<SystemLog> insertSystemLog) throws Exception;
}
