/*
 * Covers batch writing of system logs, recording and listing system actions, and the agent sales
 * report per store. The report test seeds two stores and three orders directly in SQL, one of the
 * orders marked deleted, then reads both the paged list and the spreadsheet rows.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.SystemAction;
import com.pririno.bean.basic.SystemLog;
import com.pririno.bean.util.excel.report.AgentSalesExcel;
import com.pririno.service.AbstractServiceTest;
import com.pririno.service.common.SystemActionService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/** 系统日志、系统操作、代理销售报表 */
public class SystemLogAndReportServiceTest extends AbstractServiceTest {

    @Resource
    private SystemLogService systemLogService;

    @Resource
    private SystemActionService systemActionService;

    @Resource
    private ReportAgentSalesService reportAgentSalesService;

    @Test
    public void systemLogsAndActions() throws Exception {
        SystemLog first = new SystemLog();
        first.setDescription("a");
        SystemLog second = new SystemLog();
        second.setDescription("b");
        // Two logs in one batch give two rows in system_log, counted directly through JDBC.
        systemLogService.batchInsertSystemLog(Arrays.asList(first, second));
        assertEquals(Integer.valueOf(2), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM system_log", Integer.class));

        SystemAction action = new SystemAction();
        action.setActionName("login");
        // A positive return is taken as success.
        assertTrue(systemActionService.addSystemAction(action) > 0);
        PageData listed = systemActionService.getSystemActionListPage(new Page()).get(0);
        assertEquals("login", listed.getString("action_name"));
        // created_date is filled even though the bean never set it.
        assertTrue(listed.get("created_date") != null);
    }

    @Test
    public void agentSalesPerStore() throws Exception {
        int north = insert("INSERT INTO store (store_code, store_name) VALUES ('ST1', 'North')");
        insert("INSERT INTO store (store_code, store_name) VALUES ('ST2', 'South')");
        // North gets orders of 10 and 15, and South gets none.
        insert("INSERT INTO order_header (order_number, store_id, total_amount, created_date) VALUES ('O1', ?, 10, NOW())", north);
        insert("INSERT INTO order_header (order_number, store_id, total_amount, created_date) VALUES ('O2', ?, 15, NOW())", north);
        //已删除的订单不计
        insert("INSERT INTO order_header (order_number, store_id, total_amount, created_date, deleted) VALUES ('O3', ?, 999, NOW(), 1)", north);
        List<PageData> page = reportAgentSalesService.getReportAgentSalesListPage(new Page());
        // Both stores appear, South included with no orders, so there is one row per store.
        assertEquals(2, page.size());
        assertEquals(2, (int) page.get(0).getInteger("order_count"));
        List<AgentSalesExcel> rows = reportAgentSalesService.getAgentSalesExcelList(new Page());
        assertEquals("North", rows.get(0).getStoreName());
        // North's total is 10 plus 15, with the deleted 999 left out, which gives 25.
        assertEquals(0, new BigDecimal("25").compareTo(rows.get(0).getTotalAmount()));
        // South's row comes second, with an order count of 0.
        assertEquals(0, rows.get(1).getOrderCount().intValue());
    }
}
