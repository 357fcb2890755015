package com.pririno.service;

import static org.junit.Assert.assertEquals;

import com.pririno.bean.basic.SystemLog;
import com.pririno.service.basic.SystemLogService;

import java.util.Date;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;

/** 上下文启动，服务接口都能取到
 */
public class ContextTest extends AbstractServiceTest {

    @Resource
    private SystemLogService systemLogService;

    @Test
    public void systemLogIsWritten() throws Exception {
        SystemLog log = new SystemLog();
        log.setDescription("测试");
        log.setMethod("ContextTest.systemLogIsWritten");
        log.setCreatedDate(new Date());
        systemLogService.insertSystemLog(log);
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM system_log");
        assertEquals("测试", row.get("description"));
    }
}
