package com.pririno.service.shop;

import com.pririno.bean.shop.CustomerExp;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerExpService.java
 * Description:成长值
 */
public interface CustomerExpService {
    //根据顾客id获取成长值记录
    List<PageData> getCustomerExpListPageByID(Page page) throws Exception;

    //添加成长值
    int insertCustomerExp(CustomerExp customerExp) throws Exception;

    //批量添加成长值
    int batchInsertCustomerExp(List<CustomerExp> customerExpList) throws Exception;


}
