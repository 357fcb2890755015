/*
 * Declares one lookup that takes no arguments and returns purchase types as PageData rows.
 */
package com.pririno.service.purchase;

import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: PurchaseTypeService.java Description: 采购类型表业务
 */
public interface PurchaseTypeService {

    List<PageData> getPurchaseType() throws Exception;

}
