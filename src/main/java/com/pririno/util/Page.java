/*
 * Holds query conditions and paging; getCurrentResult turns the page number into a row offset.
 */
package com.pririno.util;

import lombok.Data;

/** 分页：pd为查询条件，currentPage从1开始
 */
@Data
public class Page {

    private PageData pd = new PageData();

    private int currentPage = 1;

    private int showCount = 10;

    /** 当前页第一条记录的位置 */
    public int getCurrentResult() {
        // Page 3 with 10 per page starts at row 20; a page below 1 counts as 1, giving offset 0.
        return (Math.max(currentPage, 1) - 1) * showCount;
    }
}
