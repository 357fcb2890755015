/*
 * Declares city lookups, listing and upkeep. It offers a state-filtered list for selectors, a
 * paged list and ID lookups by name, by code or by name within a country. The final lookup returns
 * Integer rather than int.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.City;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface CityService {
    List<PageData> getCityForSpinner(String stateID) throws Exception;

    List<PageData> getCityListPage(Page p) throws Exception;

    int deleteCity(City city) throws Exception;

    int getCityIDByCityNameInAll(String cityName) throws Exception;

    int getCityIDByCityNameAndCountry(City city) throws Exception;

    int getCityIDByCityCodeInAll(String cityCode) throws Exception;

    City getCityByID(int cityID) throws Exception;

    int updateCity(City city) throws Exception;

    int insertCity(City city) throws Exception;

    /**
     * Resolves a city from its own name plus its state and country names. The Integer return type
     * lets an implementation report no match as null, which the int lookups above cannot do.
     */
    Integer getCityIDByCityNameAndStateNameAndCountryName(String cityName, String stateName, String countryName) throws Exception;
}
