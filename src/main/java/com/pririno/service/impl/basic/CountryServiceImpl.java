/*
 * Resolves a country name to its ID through a single mapper query.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.CountryService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/** 国家接口实现类
 */
@Service
public class CountryServiceImpl implements CountryService {

    @Resource
    private DaoSupport dao;

    /** 按名称查国家ID，不存在时返回null */
    @Override
    public Integer getCountryIDByName(String countryName) throws Exception {
        // The mapper result is cast straight to Integer, so a query that finds no row gives null
        // and no exception.
        return (Integer) dao.findForObject("CountryMapper.getCountryIDByName", countryName);
    }
}
