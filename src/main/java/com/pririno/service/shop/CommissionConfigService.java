package com.pririno.service.shop;

import com.pririno.bean.shop.CommissionConfig;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CommissionConfigService.java
 * Description: 佣金比例设置
 */
public interface CommissionConfigService {

    /**
     * Lists commission configuration for one store. storeId is a boxed Integer, so a null id can
     * reach the implementation.
     */
    List<PageData> getCommissionConfigList(Integer storeId) throws Exception;

    /**
     * 获得佣金推荐配置
     *
     * @param storeId 门店id
     * @return 推荐佣金配置列表
     * @throws Exception Sql Exception
     */
    List<PageData> getCommissionRecommendConfig(Integer storeId) throws Exception;

    /**
     * Applies every config in the list in one call and returns a single int for the whole batch.
     */
    int updateCommissionConfig(List<CommissionConfig> commissionConfigList) throws Exception;

    /**
     * Looks up one commission config entry, which needs both the commission type id and the
     * recommender level.
     */
    int getCommissionConfig(Integer commissionTypeId, Integer recommenderLevel) throws Exception;
}
