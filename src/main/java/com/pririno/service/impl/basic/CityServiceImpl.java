/*
 * Looks up, lists, inserts, edits and deletes cities through DaoSupport mapper statements. The ID
 * lookups by name, by code, or by name plus country return -1 for empty input or no match.
 * insertCity uses the name-and-country lookup to refuse duplicates. The lookup by city, state and
 * country names returns the mapper's Integer as is, so its callers must handle null.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.City;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.CityService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 
 * <b>功能说明: </b><br>
 * 城市信息接口实现
 */
@Service
public class CityServiceImpl implements CityService {

	@Resource
	private DaoSupport dao;

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCityForSpinner(String stateID) throws Exception {
		return (List<PageData>) dao.findForList("CityMapper.getCityForSpinner", stateID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCityListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("CityMapper.getCityListPage", p);
	}

	@Override
	@DBLog(description = "删除城市")
	public int deleteCity(City city) throws Exception {

		// Deletion uses its own deleteCity statement instead of the update statement.
		return (Integer) dao.update("CityMapper.deleteCity", city);
	}

	@Override
	public int getCityIDByCityNameInAll(String cityName) throws Exception {
		if (StringUtils.isEmpty(cityName)) {
			return -1;
		}
		Integer cityID = (Integer) dao.findForObject("CityMapper.getCityIDByCityNameInAll", cityName);
		if (cityID == null) {
			return -1;
		}
		return cityID;
	}

	@Override
	public int getCityIDByCityNameAndCountry(City city) throws Exception {
		// Only the name is checked for emptiness; the whole bean, including its country, is the
		// query parameter.
		if (StringUtils.isEmpty(city.getCityName())) {
			return -1;
		}
		Integer cityID = (Integer) dao.findForObject("CityMapper.getCityIDByCityNameAndCountryID", city);
		if (cityID == null) {
			return -1;
		}
		return cityID;
	}

	@Override
	public int getCityIDByCityCodeInAll(String cityCode) throws Exception {
		if (StringUtils.isEmpty(cityCode)) {
			return -1;
		}
		Integer cityID = (Integer) dao.findForObject("CityMapper.getCityIDByCityCodeInAll", cityCode);
		if (cityID == null) {
			return -1;
		}
		return cityID;
	}

	@Override
	public City getCityByID(int cityID) throws Exception {

		return (City) dao.findForObject("CityMapper.getCityByID", cityID);
	}

	@Override
	@DBLog(description = "修改城市")
	public int updateCity(City city) throws Exception {
		return (Integer) dao.update("CityMapper.updateCity", city);
	}

	@Override
	public int insertCity(City city) throws Exception {
		// The duplicate check goes through getCityIDByCityNameAndCountry, not the name-only
		// lookup. Any positive match returns -1 before saving.
		int id = getCityIDByCityNameAndCountry(city);
		if (id > 0) {
			return -1;
		}

		dao.save("CityMapper.insertCity", city);
		// The new ID is read back from the bean after the save; null becomes -1.
		Integer cityID = city.getCityID();
		if (cityID == null) {
			return -1;
		}
		return cityID;
	}

    @Override
    public Integer getCityIDByCityNameAndStateNameAndCountryName(String cityName, String stateName,
            String countryName) throws Exception {
        // The three names go into a PageData map under the keys the mapper reads. With no matching
        // city the result is null, not -1.
        PageData pd = new PageData();
        pd.put("cityName", cityName);
        pd.put("stateName", stateName);
        pd.put("countryName", countryName);
        return (Integer) dao.findForObject(
                "CityMapper.getCityIDByCityNameAndStateNameAndCountryName", pd);
    }

}
