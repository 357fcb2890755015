package com.pririno.bean.util.excel.report;

import lombok.Data;

@Data
public class SalesRankExcel {
}
