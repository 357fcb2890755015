package com.pririno.bean.util.excel.report;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** 订单报表行：与导出订单的OrderExcel同一查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderReportExcel extends OrderExcel {
}
